/*
 * Checks and applies edits to the leave form's field whose value fills the startType slot.
 * onValueChanging takes the current start time, end time and end am/pm from the views, inserts the
 * proposed value second, and returns checkEndTime's answer with the flag true. After a commit, the
 * day count, duration text and submit button state are all refreshed.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

public class HolidaySecondFieldListener implements ApprovalSimpleChooseItemView.ValueChangedListener {
	final ApprovalHolidayActivity activity;

	public HolidaySecondFieldListener(ApprovalHolidayActivity approvalHolidayActivity) {
		activity = approvalHolidayActivity;
	}

	@Override // com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView.ValueChangedListener
	public boolean onValueChanging(String newValue) {
		String v1 = ApprovalHolidayActivity.getStartTimeView(activity).getValue(); // startTime
		String v3 = ApprovalHolidayActivity.getEndTimeView(activity).getValue(); // endTime
		String v4 = ApprovalHolidayActivity.getEndTimeAmpmView(activity).getValue(); // endType
		// Returning false from here lets checkEndTime block the change before it is committed.
		return ApprovalHolidayActivity.checkEndTime(activity, v1, newValue, v3, v4, true);
	}

	@Override // com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView.ValueChangedListener
	public void onValueCommitted() {
		Float qj = ApprovalHolidayActivity.getDays(activity);
		ApprovalHolidayActivity.updateDurationText(activity, qj, ApprovalHolidayActivity.includesWeekend(activity));
		activity.updateSubmitButton();
	}
}
