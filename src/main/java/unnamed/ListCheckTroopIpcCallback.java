/*
 * Retries the check-is-in-troop request on failure. A nonzero IPC result is logged and message 4
 * is posted to the list adapter after 1000 ms; a zero result is only logged at debug level.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.business.officecenter.adapter.OfficeAppsListViewAdapter;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.qphone.base.util.QLog;

public class ListCheckTroopIpcCallback
  implements DingdongIpcManager.IpcCallback
{
  public ListCheckTroopIpcCallback(OfficeAppsListViewAdapter adapter) { this.adapter = adapter; }

  @Override
  public void onIpcCallback(int result, Bundle data, Bundle extra)
  {
    if (result != 0)
    {
      QLog.e(OfficeAppsListViewAdapter.TAG, 1, "sendCheckIsInTroopReq onIpcCallback error -> result[" + result + "].");
      // Unlike the grid callbacks, the list adapter takes the delayed message itself rather than
      // through a separate retry handler.
      this.adapter.sendDelayedMessage(4, 1000L);
    }
    else
    {
      QLog.d(OfficeAppsListViewAdapter.TAG, 4, "successfully sendCheckIsInTroopReq.");
    }
  }

  final OfficeAppsListViewAdapter adapter;
}
