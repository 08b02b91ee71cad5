/*
 * Guards the end date picker of the leave form. The candidate end date is checked with the current
 * start date, start half-day and end half-day through checkEndTime, and the picker keeps it only
 * if that returns true. After a value is committed, the day count and weekend flag are recomputed
 * into the duration text before the submit button is re-evaluated.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

public class HolidayThirdPickerListener implements ApprovalSimpleChooseItemView.ValueChangedListener {

    final ApprovalHolidayActivity activity;

    public HolidayThirdPickerListener(ApprovalHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onValueChanging(String s) {
        // Checks the candidate end date against the start date and half-day and the current end
        // half-day.
        String startDate = ApprovalHolidayActivity.getStartTimeView(activity).getValue();
        String startTime = ApprovalHolidayActivity.getStartTimeAmpmView(activity).getValue();
        String endTime = ApprovalHolidayActivity.getEndTimeAmpmView(activity).getValue();
        // Only the end date slot takes the candidate s, and the last argument is false, whereas
        // the start date picker passes true.
        boolean valid = ApprovalHolidayActivity.checkEndTime(activity, startDate, startTime,
                s, endTime, false);
        return valid;
    }

    @Override
    public void onValueCommitted() {
        // The duration is computed from the values now in the pickers, so this runs only after the
        // new end date has been accepted.
        Float time = ApprovalHolidayActivity.getDays(activity);
        ApprovalHolidayActivity.updateDurationText(activity, time, ApprovalHolidayActivity.includesWeekend(activity));
        activity.updateSubmitButton();
    }
}
