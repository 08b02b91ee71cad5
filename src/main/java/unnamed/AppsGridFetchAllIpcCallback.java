/*
 * Handles the IPC reply for fetching the full apps list for the grid, and schedules a delayed
 * message on failure.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.qphone.base.util.QLog;

public class AppsGridFetchAllIpcCallback implements DingdongIpcManager.IpcCallback {
    final OfficeAppsGridViewAdapter adapter;

    public AppsGridFetchAllIpcCallback(OfficeAppsGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onIpcCallback(int result, Bundle request, Bundle response) {
        // A nonzero result logs the error and sends message 0 to the activity after 1000 ms; a
        // zero result only logs success.
        if (result != 0) {
            QLog.e("OfficeAppsGridViewAdapter", 1, "fetchAllAppsListInfo onIpcCallback error -> result[" + result + "].");
            OfficeAppsGridViewAdapter.getActivity(this.adapter).sendDelayedMessage(0, 1000L);
            return;
        }
        QLog.d("OfficeAppsGridViewAdapter", 4, "successfully fetchAllAppsListInfo.");
    }
}
