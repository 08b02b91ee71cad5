package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

/**
 * Listens to the end half-day picker. A new value is accepted only if checkValue returns true.
 */
public class HolidayFourthPickerListener implements ApprovalSimpleChooseItemView.ValueChangedListener {

    final ApprovalHolidayActivity activity;

    public HolidayFourthPickerListener(ApprovalHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onValueChanging(String s) {
        // Checks the candidate end half-day against the start date and half-day and the end date.
        String startDate = ApprovalHolidayActivity.getStartTimeView(activity).getValue();
        String endDate = ApprovalHolidayActivity.getEndTimeView(activity).getValue();
        String startTime = ApprovalHolidayActivity.getStartTimeAmpmView(activity).getValue();
        boolean valid = ApprovalHolidayActivity.checkEndTime(activity, startDate, startTime, endDate,
                s, false);
        return valid;
    }

    @Override
    public void onValueCommitted() {
        // After an accepted change the duration is recomputed and shown, then the submit state is
        // rechecked.
        Float time = ApprovalHolidayActivity.getDays(activity);
        ApprovalHolidayActivity.updateDurationText(activity, time, ApprovalHolidayActivity.includesWeekend(activity));

        activity.updateSubmitButton();
    }
}
