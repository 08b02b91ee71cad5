package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

/**
 * Listens to the start time picker. A new value is accepted only if checkValue returns true.
 */
public class HolidayThirdPickerListener implements ApprovalSimpleChooseItemView.ValueChangedListener {

    final ApprovalHolidayActivity activity;

    public HolidayThirdPickerListener(ApprovalHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onValueChanging(String s) {
        // Checks the candidate start time against both dates and the current end time. The last
        // argument is false for both time pickers.
        String startDate = ApprovalHolidayActivity.getStartTimeView(activity).getValue();
        String endDate = ApprovalHolidayActivity.getEndTimeView(activity).getValue();
        String endTime = ApprovalHolidayActivity.getEndTimeView(activity).getValue();
        boolean valid = ApprovalHolidayActivity.checkEndTime(activity, startDate, endDate,
                s, endTime, false);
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
