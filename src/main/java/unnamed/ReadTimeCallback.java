/*
 * When the read-time request fails, meaning a request id other than 1000 or a nonzero error code,
 * it logs an error with the returned message. A successful reply is ignored and nothing on screen
 * changes.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.tencent.qphone.base.util.QLog;

public class ReadTimeCallback implements ScheduleProtoManager.Callback {
    final ScheduleListActivity listActivity;

    public ReadTimeCallback(ScheduleListActivity activity) {
        this.listActivity = activity;
    }

    @Override
    public void onResult(int reqId, int errorCode, String errorMsg, Object... params) {
        if (1000 != reqId || errorCode != 0) {
            QLog.e(ScheduleListActivity.TAG2, 2, "mReadTimeCallback failed,retMsg = " + errorMsg);
        }
    }
}
