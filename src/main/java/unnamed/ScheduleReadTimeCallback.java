/*
 * Callback for the schedule list's read-time request. It only logs an error with the returned
 * message when the result is anything other than status 1000 with retCode 0.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.tencent.qphone.base.util.QLog;

public class ScheduleReadTimeCallback
  implements ScheduleProtoManager.Callback
{
  public ScheduleReadTimeCallback(ScheduleListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(int status, int retCode, String retMsg, Object... data)
  {
    if ((1000 != status) || (retCode != 0))
    {
      QLog.e(ScheduleListActivity.TAG, 2, "mReadTimeCallback failed,retMsg = " + retMsg);
        }
  }
    final ScheduleListActivity activity;
}
