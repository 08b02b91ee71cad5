/*
 * Handles the IPC reply to the troop check request for the list adapter, and asks the adapter for
 * a delayed message when the call fails.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.business.officecenter.adapter.OfficeAppsListViewAdapter;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.qphone.base.util.QLog;

public class AppsListCheckTroopIpcCallback implements DingdongIpcManager.IpcCallback {
    final OfficeAppsListViewAdapter adapter;

    public AppsListCheckTroopIpcCallback(OfficeAppsListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onIpcCallback(int result, Bundle request, Bundle response) {
        // On a nonzero result the error is logged and the adapter gets message 4 after 1000 ms; a
        // zero result is only logged.
        if (result != 0) {
            QLog.e(OfficeAppsListViewAdapter.TAG, 1, "sendCheckIsInTroopReq onIpcCallback error -> result[" + result + "].");
            this.adapter.sendDelayedMessage(4, 1000L);
            return;
        }
        QLog.d(OfficeAppsListViewAdapter.TAG, 4, "successfully sendCheckIsInTroopReq.");
    }
}
