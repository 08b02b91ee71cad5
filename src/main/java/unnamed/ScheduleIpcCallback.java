/*
 * IPC callback for the schedule screen that clears the activity's creating-discussion flag once
 * the request returns.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.qphone.base.util.QLog;

public class ScheduleIpcCallback implements DingdongIpcManager.IpcCallback {
    final NewScheduleActivity activity;

    public ScheduleIpcCallback(NewScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIpcCallback(int result, Bundle resultData, Bundle dataIn) {
        // A nonzero result is only logged; the flag below is cleared on success and failure alike,
        // and resultData is never read.
        if (result != 0) {
            QLog.e("DingdongBaseActivity", 1, "onIpcCallback error -> result[" + result + "].");
        }
        NewScheduleActivity.setCreatingDiscuss(activity, false);
    }
}
