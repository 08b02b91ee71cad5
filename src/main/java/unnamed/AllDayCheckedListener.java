/*
 * Reacts to the all-day switch on the new-schedule screen. It stores the new flag, picks the
 * picker mode from the stored flag, resets the repeat type and rewrites the start and end time
 * labels. It then refreshes columns 0 to 2 of both pickers and afterwards moves each picker to its
 * time.
 */
package unnamed;

import android.widget.CompoundButton;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class AllDayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NewScheduleActivity activity;

    public AllDayCheckedListener(NewScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6b3Gy3uh9y2EF+sPttJ5RS+znZNma5BxSd3pf/hFyqKcactWCKJl1wCqXvyjvkFWi7ImlK4cfj8UgEGUUU4mxZA=");
        NewScheduleActivity.setAllDay(this.activity, isChecked);
        // Reads the flag back through the activity rather than using isChecked, so the mode
        // follows whatever setAllDay stored: true gives mode 1 and false gives mode 0.
        if (NewScheduleActivity.isAllDay(this.activity)) {
            NewScheduleActivity.setPickerMode(this.activity, 1);
        } else {
            NewScheduleActivity.setPickerMode(this.activity, 0);
        }
        // Every toggle, on or off, resets the repeat type to 1.
        NewScheduleActivity.setRepeatType(this.activity, 1);
        NewScheduleActivity.getStartTimeItem(this.activity).setRightText(NewScheduleActivity.getFormattedTime(this.activity, NewScheduleActivity.getBeginTime(this.activity)));
        NewScheduleActivity.getEndTimeItem(this.activity).setRightText(NewScheduleActivity.getFormattedTime(this.activity, NewScheduleActivity.getEndTime(this.activity)));
        NewScheduleActivity.getStartPicker(this.activity).updateColumn(0);
        NewScheduleActivity.getStartPicker(this.activity).updateColumn(1);
        NewScheduleActivity.getStartPicker(this.activity).updateColumn(2);
        NewScheduleActivity.getEndPicker(this.activity).updateColumn(0);
        NewScheduleActivity.getEndPicker(this.activity).updateColumn(1);
        NewScheduleActivity.getEndPicker(this.activity).updateColumn(2);
        // Runs only after all six updateColumn calls, so each picker is moved to its time on
        // columns already refreshed for the current mode.
        NewScheduleActivity.applyPickerSelection(this.activity, NewScheduleActivity.getStartPicker(this.activity), NewScheduleActivity.getBeginTime(this.activity));
        NewScheduleActivity.applyPickerSelection(this.activity, NewScheduleActivity.getEndPicker(this.activity), NewScheduleActivity.getEndTime(this.activity));
    }
}
