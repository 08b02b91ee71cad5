package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

/**
 * Listens to the end date picker. A new value is accepted only if checkValue returns true.
 */
public class HolidaySecondPickerListener implements ApprovalSimpleChooseItemView.ValueChangedListener {

    final ApprovalHolidayActivity activity;

    public HolidaySecondPickerListener(ApprovalHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onValueChanging(String s) {
        // Checks the candidate end date against the current start date, start time and end time.
        // The last argument is true for both date pickers.
        String startDate = ApprovalHolidayActivity.getStartTimeView(activity).getValue();
        String startTime = ApprovalHolidayActivity.getStartTimeView(activity).getValue();
        String endTime = ApprovalHolidayActivity.getEndTimeView(activity).getValue();

        boolean valid = ApprovalHolidayActivity.checkEndTime(activity, startDate, s,
                startTime, endTime, true);// 检测时间是否有效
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
