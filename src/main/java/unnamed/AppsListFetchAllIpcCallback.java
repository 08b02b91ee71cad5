/*
 * Handles the IPC reply for fetching the full apps list for the list adapter, and asks the adapter
 * for a delayed message when the call fails.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.business.officecenter.adapter.OfficeAppsListViewAdapter;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.qphone.base.util.QLog;

public class AppsListFetchAllIpcCallback implements DingdongIpcManager.IpcCallback {
    final OfficeAppsListViewAdapter adapter;

    public AppsListFetchAllIpcCallback(OfficeAppsListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onIpcCallback(int result, Bundle request, Bundle response) {
        // A nonzero result is logged and message 0 is sent to the adapter after 1000 ms; a zero
        // result only logs success.
        if (result != 0) {
            QLog.e(OfficeAppsListViewAdapter.TAG, 1, "fetchAllAppsListInfo onIpcCallback error -> result[" + result + "].");
            this.adapter.sendDelayedMessage(0, 1000L);
            return;
        }
        QLog.d(OfficeAppsListViewAdapter.TAG, 4, "successfully fetchAllAppsListInfo.");
    }
}
