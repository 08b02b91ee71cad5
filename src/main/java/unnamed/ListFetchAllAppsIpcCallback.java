/*
 * Reacts to the IPC reply for fetching all list apps. A nonzero result is logged and message 0 is
 * posted to the list adapter after 1000 ms; a zero result is only logged at debug level.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.business.officecenter.adapter.OfficeAppsListViewAdapter;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.qphone.base.util.QLog;

public class ListFetchAllAppsIpcCallback
  implements DingdongIpcManager.IpcCallback
{
  public ListFetchAllAppsIpcCallback(OfficeAppsListViewAdapter adapter) { this.adapter = adapter; }

  @Override
  public void onIpcCallback(int result, Bundle data, Bundle extra)
  {
    if (result != 0)
    {
      QLog.e(OfficeAppsListViewAdapter.TAG, 1, "fetchAllAppsListInfo onIpcCallback error -> result[" + result + "].");
      // Code 0 is this request's retry; the clear-red-point and troop-check callbacks post 1 and 4
      // to the same adapter.
      this.adapter.sendDelayedMessage(0, 1000L);
    }
    else
    {
      QLog.d(OfficeAppsListViewAdapter.TAG, 4, "successfully fetchAllAppsListInfo.");
    }
  }

  final OfficeAppsListViewAdapter adapter;
}
