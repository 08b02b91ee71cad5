/*
 * Routes handler messages to an adapter that is held only weakly, so queued messages do not keep
 * it alive; each message code maps to one adapter call, while code 3 and any unlisted code are
 * ignored.
 */
package com.sydatra.business.officecenter.adapter;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.utils.NetworkUtil;

import mqq.util.WeakReference;

public class OfficeAppsListViewAdapter$MyHandler
  extends Handler
{
  public static final int MSG_CLEAR_RED_POINT = 1;
  public static final int MSG_FETCH_APPS = 0;
  public static final int MSG_FETCH_TROOP_INFO = 4;
  public static final int MSG_REFRESH_ICONS = 2;
  public static final int MSG_RESERVED = 3;
  /**
   * Read once per message; when the adapter has already been collected, handleMessage drops the
   * message.
   */
  private final WeakReference adapterRef;
  
  OfficeAppsListViewAdapter$MyHandler(OfficeAppsListViewAdapter paramOfficeAppsListViewAdapter)
  {
    this.adapterRef = new WeakReference(paramOfficeAppsListViewAdapter);
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    OfficeAppsListViewAdapter localOfficeAppsListViewAdapter = (OfficeAppsListViewAdapter)this.adapterRef.get();
    if (localOfficeAppsListViewAdapter == null) {
      return;
    }
    switch (paramMessage.what)
    {
    case 3: 
    default: 
      return;
    case 0: 
      localOfficeAppsListViewAdapter.fetchAllAppsListInfo(false);
      return;
    case 1: 
      localOfficeAppsListViewAdapter.clearOfficeRedPoint(false);
      return;
    case 2: 
      // Icon refresh runs only when NetworkUtil.h returns true for the adapter's context;
      // otherwise the message is dropped and not retried.
      if (!NetworkUtil.h(localOfficeAppsListViewAdapter.context)) {
        return;
      }
      localOfficeAppsListViewAdapter.refreshIconsIfNeeded();
      return;
    case 4: 
      localOfficeAppsListViewAdapter.fetchTroopUinInfo();
      return;
    }
  }
}
