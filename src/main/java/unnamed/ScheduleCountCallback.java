/*
 * Checks the result of a schedule count request and logs retMsg at error level when resultCode is
 * not 1000 or retCode is nonzero; a successful result does nothing.
 */
package unnamed;

import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.business.officecenter.biz.ScheduleAppEnterHandler;
import com.tencent.qphone.base.util.QLog;

public class ScheduleCountCallback
        implements ScheduleProtoManager.Callback
{
    public ScheduleCountCallback(ScheduleAppEnterHandler handler) { this.handler = handler; }

    @Override
    public void onResult(int resultCode, int retCode, String retMsg, Object... objArgs)
    {
        // Either condition alone counts as a failure, so resultCode 1000 with retCode 1 is still
        // logged.
        if ((1000 != resultCode) || (retCode != 0)) {
            QLog.e("schedule in office center", 2, "countCallback failed,retMsg = " + retMsg);
        }
    }

    final ScheduleAppEnterHandler handler;
}
