/*
 * Dispatches messages for an OfficeCenterActivity. The activity is held only through a
 * WeakReference, and each message is matched on its what value, but only after the reference still
 * yields an activity.
 */
package com.sydatra.business.officecenter.activity;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.NetworkUtil;

import mqq.util.WeakReference;

public class OfficeCenterActivity$MyHandler
  extends Handler
{
  /**
   * These are the values compared against Message.what in handleMessage.
   */
  public static final int MSG_LOAD = 0;
  public static final int MSG_UPDATE = 1;
  public static final int MSG_CHECK_NETWORK = 2;
  public static final int MSG_REFRESH = 3;
  private final WeakReference activityRef;
  
  OfficeCenterActivity$MyHandler(OfficeCenterActivity activity)
  {
    PreciseLogCat_raven.getInstance().traceMessage("4f4e+v0VCGv3+7tFzb0uwkt8xPl3LzXA9hCURnFqHYXBWPOg5V8CM1fUWvOX1ET7BCGK+uN6sDGN5shf7awmkx+xER0WEEOP0MDgBj8BeQ8ROEbOSaTm4p0KCw8IK15hdSOepy/w7ZToggFAYh+zXBiBlYCDxwfx");
    this.activityRef = new WeakReference(activity);
  }
  
  @Override
  public void handleMessage(Message message)
  {
    PreciseLogCat_raven.getInstance().trace(this, "4f4e+v0VCGv3+7tFzb0uwkt8xPl3LzXA9hCURnFqHYXBWPOg5V8CM1fUWvOX1ET7BCGK+uN6sDGN5shf7awmkx+xER0WEEOP0MDgBj8BeQ9HgsxNNsj1D+anDO/Qhvj9UBlRSRWqvAQmUeiHxKTfiQ==");
    // The cast relies on the constructor having wrapped an OfficeCenterActivity. A null result
    // means there is no activity, so the message is dropped.
    OfficeCenterActivity activity = (OfficeCenterActivity)this.activityRef.get();
    if (activity != null)
    {
      switch (message.what)
      {
      // The activity itself is passed to NetworkUtil as the context for the availability check.
      case MSG_CHECK_NETWORK: 
        if (NetworkUtil.isNetworkAvailable(activity)) {}
        break;
      // Any other what value, including MSG_LOAD, MSG_UPDATE and MSG_REFRESH, is ignored.
      default: 
        break;
      }
    }
  }
}
