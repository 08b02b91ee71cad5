/*
 * Reacts to the alarm switch on the schedule detail screen. It copies the switch's on state into
 * the activity and sends it to the schedule protocol manager as 1 or 0, together with the feed id
 * and the activity's alarm callback.
 */
package unnamed;

import android.widget.CompoundButton;

import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;

public class ScheduleSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  public ScheduleSwitchListener(ScheduleDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // The state is read from the switch itself, not from the isChecked argument.
    ScheduleDetailActivity.setAlarmOn(this.activity, ScheduleDetailActivity.getAlarmSwitch(this.activity).isOn());
    int alarmFlag = ScheduleDetailActivity.isAlarmOn(this.activity) ? 1 : 0;
    ((ScheduleProtoManager)ScheduleDetailActivity.getAppRuntime(this.activity).getManager(16)).updateAlarm(this.activity.feedId, alarmFlag, ScheduleDetailActivity.getAlarmCallback(this.activity));
  }

    final ScheduleDetailActivity activity;
}
