package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

/**
 * Listens to the start half-day picker. A new value is accepted only if checkValue returns true.
 */
public class HolidaySecondPickerListener implements ApprovalSimpleChooseItemView.ValueChangedListener {

    final ApprovalHolidayActivity activity;

    public HolidaySecondPickerListener(ApprovalHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onValueChanging(String s) {
        // Checks the candidate start half-day against the start date and the current end date and
        // half-day.
        String startDate = ApprovalHolidayActivity.getStartTimeView(activity).getValue();
        String endDate = ApprovalHolidayActivity.getEndTimeView(activity).getValue();
        String endTime = ApprovalHolidayActivity.getEndTimeAmpmView(activity).getValue();

        boolean valid = ApprovalHolidayActivity.checkEndTime(activity, startDate, s,
                endDate, endTime, true);// 检测时间是否有效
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
