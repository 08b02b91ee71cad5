/*
 * Receives the reply to the discussion-group creation request sent from
 * DiscussCreateDialogListener and logs a nonzero result code. The request and response bundles are
 * not read.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.qphone.base.util.QLog;

class DiscussIpcCallback implements DingdongIpcManager.IpcCallback {

    final DiscussCreateDialogListener dialogListener;

    DiscussIpcCallback(DiscussCreateDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onIpcCallback(int resultCode, Bundle reqData, Bundle rspData) {
        if (resultCode != 0) {
            QLog.e(ScheduleListAdapter.TAG, 1, "onIpcCallback error -> result[" + resultCode + "].");
        }
    }
}
