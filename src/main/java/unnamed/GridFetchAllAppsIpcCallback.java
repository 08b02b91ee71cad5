/*
 * Reacts to the IPC reply for fetching all apps in the grid. A nonzero result is logged and
 * retried by posting message 0 to the adapter's retry handler after 1000 ms; a zero result is only
 * logged at debug level.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.qphone.base.util.QLog;

public class GridFetchAllAppsIpcCallback
        implements DingdongIpcManager.IpcCallback
{
    public GridFetchAllAppsIpcCallback(OfficeAppsGridViewAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onIpcCallback(int result, Bundle data, Bundle extra)
    {
        if (result != 0)
        {
            QLog.e("OfficeAppsGridViewAdapter", 1, "fetchAllAppsListInfo onIpcCallback error -> result[" + result + "].");
            // Code 0 differs from the 1 that the clear-red-point callback posts on the same retry
            // handler, so the two retries stay distinct.
            OfficeAppsGridViewAdapter.getRetryHandler(this.adapter).sendDelayedMessage(0, 1000L);
        }
        else
        {
            QLog.d("OfficeAppsGridViewAdapter", 4, "successfully fetchAllAppsListInfo.");
        }
    }

    final OfficeAppsGridViewAdapter adapter;
}
