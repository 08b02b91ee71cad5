/*
 * Guards the start date picker of the leave form. The candidate start date is checked together
 * with the current end date and both half-day values through checkEndTime, and the picker keeps
 * the new value only if that returns true. After a value is committed, the day count and weekend
 * flag are recomputed, shown as the duration text, and then the submit button is re-evaluated.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

public class HolidayFirstPickerListener implements ApprovalSimpleChooseItemView.ValueChangedListener {

    final ApprovalHolidayActivity activity;

    public HolidayFirstPickerListener(ApprovalHolidayActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onValueChanging(String s) {
        String endDate = ApprovalHolidayActivity.getEndTimeView(activity).getValue();
        String startTime = ApprovalHolidayActivity.getStartTimeAmpmView(activity).getValue();
        String endTime = ApprovalHolidayActivity.getEndTimeAmpmView(activity).getValue();
        // The candidate s fills the start date slot; every other slot is read from the current
        // picker values, and the last argument is true.
        boolean valid = ApprovalHolidayActivity.checkEndTime(activity, s, startTime,
                endDate, endTime, true);
        return valid;
    }

    @Override
    public void onValueCommitted() {
        Float time = ApprovalHolidayActivity.getDays(activity);
        ApprovalHolidayActivity.updateDurationText(activity, time, ApprovalHolidayActivity.includesWeekend(activity));//计算时长然后显示

        activity.updateSubmitButton();
    }
}
