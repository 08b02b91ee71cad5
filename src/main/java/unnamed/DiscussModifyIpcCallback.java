/*
 * Receives the reply to the modify-discussion IPC request from ScheduleShareActivity and logs a
 * nonzero result code under that activity's tag. A zero code and both bundles produce no action.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.business.Schedule.Activity.ScheduleShareActivity;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.qphone.base.util.QLog;

public class DiscussModifyIpcCallback implements DingdongIpcManager.IpcCallback {

    final ScheduleShareActivity activity;

    public DiscussModifyIpcCallback(ScheduleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIpcCallback(int resultCode, Bundle reqData, Bundle rspData) {
        if (resultCode != 0) {
            QLog.e(ScheduleShareActivity.accessTag(activity), 1, "performModifyDiscuss onIpcCallback error -> result[" + resultCode + "].");
        }

    }
}
