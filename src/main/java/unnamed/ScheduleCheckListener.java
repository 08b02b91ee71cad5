/*
 * Check-change listener that copies the alarm switch's checked state into the schedule activity's
 * alarm flag.
 */
package unnamed;

import android.widget.CompoundButton;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;

public class ScheduleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NewScheduleActivity activity;

    public ScheduleCheckListener(NewScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is reread from the activity's alarm switch rather than taken from isChecked or
        // buttonView, so it follows that switch whichever button fired.
        NewScheduleActivity.setAlarmOn(activity, NewScheduleActivity.getAlarmSwitch(activity).isChecked());
    }
}
