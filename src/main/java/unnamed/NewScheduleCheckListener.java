/*
 * Switches the new-schedule form between all-day and timed entry when the checkbox changes. The
 * flag picks picker mode 1 for all-day or 0 for timed, and the repeat type is reset to 1. The
 * begin and end rows are then reformatted, and both pickers are rebuilt column by column and set
 * back to the stored begin and end times.
 */
package unnamed;

import android.widget.CompoundButton;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;

public class NewScheduleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NewScheduleActivity scheduleActivity;

    public NewScheduleCheckListener(NewScheduleActivity activity) {
        this.scheduleActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton rButton, boolean isChecked) {
        // The flag is stored before it is read back, so isAllDay reflects the new check state.
        NewScheduleActivity.setAllDay(this.scheduleActivity, isChecked);
        if (NewScheduleActivity.isAllDay(this.scheduleActivity)) {
            NewScheduleActivity.setPickerMode(this.scheduleActivity, 1);
        } else {
            NewScheduleActivity.setPickerMode(this.scheduleActivity, 0);
        }
        // Every toggle resets the repeat type to 1, whatever repeat was chosen before.
        NewScheduleActivity.setRepeatType(this.scheduleActivity, 1);
        // The row texts are formatted after the mode and repeat type are set, so they use the
        // updated state.
        NewScheduleActivity.getBeginItem(this.scheduleActivity).setRightText(NewScheduleActivity.formatDateTime(this.scheduleActivity, NewScheduleActivity.getBeginTime(this.scheduleActivity)));
        NewScheduleActivity.getEndItem(this.scheduleActivity).setRightText(NewScheduleActivity.formatDateTime(this.scheduleActivity, NewScheduleActivity.getEndTime(this.scheduleActivity)));
        // Refresh all three picker columns after the mode change
        NewScheduleActivity.getBeginPicker(this.scheduleActivity).refreshColumn(0);
        NewScheduleActivity.getBeginPicker(this.scheduleActivity).refreshColumn(1);
        NewScheduleActivity.getBeginPicker(this.scheduleActivity).refreshColumn(2);
        NewScheduleActivity.getEndPicker(this.scheduleActivity).refreshColumn(0);
        NewScheduleActivity.getEndPicker(this.scheduleActivity).refreshColumn(1);
        NewScheduleActivity.getEndPicker(this.scheduleActivity).refreshColumn(2);
        // The stored times are applied only after all three columns are refreshed, so the
        // positions land on the new column contents.
        NewScheduleActivity.updatePickerTime(this.scheduleActivity, NewScheduleActivity.getBeginPicker(this.scheduleActivity), NewScheduleActivity.getBeginTime(this.scheduleActivity));
        NewScheduleActivity.updatePickerTime(this.scheduleActivity, NewScheduleActivity.getEndPicker(this.scheduleActivity), NewScheduleActivity.getEndTime(this.scheduleActivity));
    }
}
