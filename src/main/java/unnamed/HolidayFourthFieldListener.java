/*
 * Checks and applies edits to the leave form's field whose value fills the endType slot.
 * onValueChanging reads the start time, start am/pm and end time views, puts the proposed value
 * last, and returns whatever checkEndTime decides with the flag false. Once a value is committed,
 * the duration text is rebuilt from getDays and includesWeekend, and the submit button refreshed.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

public class HolidayFourthFieldListener implements ApprovalSimpleChooseItemView.ValueChangedListener {
	final ApprovalHolidayActivity activity;

	public HolidayFourthFieldListener(ApprovalHolidayActivity approvalHolidayActivity) {
		activity = approvalHolidayActivity;
	}

	@Override // com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView.ValueChangedListener
	public boolean onValueChanging(String newValue) {
		String v1 = ApprovalHolidayActivity.getStartTimeView(activity).getValue(); // startTime
		String v2 = ApprovalHolidayActivity.getStartTimeAmpmView(activity).getValue(); // startType
		String v3 = ApprovalHolidayActivity.getEndTimeView(activity).getValue(); // endTime
		// The proposed value is used directly because the view still holds the old value while the
		// change is pending.
		String v4 = newValue; // endType
		return ApprovalHolidayActivity.checkEndTime(activity, v1, v2, v3, v4, false);
	}

	@Override // com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView.ValueChangedListener
	public void onValueCommitted() {
		Float qj = ApprovalHolidayActivity.getDays(activity);
		ApprovalHolidayActivity.updateDurationText(activity, qj, ApprovalHolidayActivity.includesWeekend(activity));
		activity.updateSubmitButton();
	}
}
