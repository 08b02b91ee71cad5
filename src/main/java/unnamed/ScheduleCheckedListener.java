/*
 * Sends the alarm switch's state to the server as a remind-bell setting for this feed, using the
 * activity's schedule callback for the reply.
 */
package unnamed;

import android.widget.CompoundButton;

import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;

public class ScheduleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ScheduleDetailActivity activity;

    public ScheduleCheckedListener(ScheduleDetailActivity param1) {
        activity = param1;
    }

    public void onCheckedChanged(CompoundButton param1, boolean param2)
    {
        // The state is read from the activity's alarm switch rather than from param2, then stored
        // and sent as 1 or 0.
        boolean bool = ScheduleDetailActivity.getAlarmSwitch(this.activity).isChecked();
        ScheduleDetailActivity.setAlarmFlag(this.activity, bool);
        int i = ScheduleDetailActivity.getAlarmFlag(this.activity) ? 1 : 0;
        ((ScheduleProtoManager)ScheduleDetailActivity.getAppInterface(this.activity).getManager(16)).setRemindBellSwitch(activity.feedId, i, ScheduleDetailActivity.getScheduleCallback(this.activity));
    }
}
