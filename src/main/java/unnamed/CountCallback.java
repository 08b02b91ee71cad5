/*
 * Receives the result of a count request made through ScheduleProtoManager and only logs failures.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.tencent.qphone.base.util.QLog;

public class CountCallback implements ScheduleProtoManager.Callback {

    final ScheduleListActivity activity;

    public CountCallback(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, int errorCode, String errorMsg, Object... params) {
        // Type 1000 with error code 0 counts as success. Any other type or code is logged with the
        // returned message.
        if (1000 != type || errorCode != 0) {
            QLog.e("schedule in office center", 2, "countCallback failed,retMsg = " + errorMsg);
        }
    }
}
