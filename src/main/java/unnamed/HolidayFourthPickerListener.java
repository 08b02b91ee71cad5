package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

/**
 * Listens to the end time picker. A new value is accepted only if checkValue returns true.
 */
public class HolidayFourthPickerListener implements ApprovalSimpleChooseItemView.ValueChangedListener {

    final ApprovalHolidayActivity activity;

    public HolidayFourthPickerListener(ApprovalHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onValueChanging(String s) {
        // Checks the candidate end time against both dates and the current start time. The last
        // argument is false for both time pickers.
        String startDate = ApprovalHolidayActivity.getStartTimeView(activity).getValue();
        String endDate = ApprovalHolidayActivity.getEndTimeView(activity).getValue();
        String startTime = ApprovalHolidayActivity.getStartTimeView(activity).getValue();
        boolean valid = ApprovalHolidayActivity.checkEndTime(activity, startDate, endDate, startTime,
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
