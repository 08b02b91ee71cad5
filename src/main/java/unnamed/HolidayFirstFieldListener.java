/*
 * Checks and applies edits to the leave form's field whose value fills the startTime slot. Before
 * a change is accepted, onValueChanging reads the other three time fields and passes the proposed
 * value to checkEndTime, returning its verdict. After a commit, onValueCommitted recomputes the
 * day count and weekend flag, updates the duration text and refreshes the submit button.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

public class HolidayFirstFieldListener implements ApprovalSimpleChooseItemView.ValueChangedListener {
	final ApprovalHolidayActivity activity;

	public HolidayFirstFieldListener(ApprovalHolidayActivity approvalHolidayActivity) {
		activity = approvalHolidayActivity;
	}

	@Override // com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView.ValueChangedListener
	public boolean onValueChanging(String newValue) {
		String v2 = ApprovalHolidayActivity.getStartTimeAmpmView(activity).getValue(); // startType
		String v3 = ApprovalHolidayActivity.getEndTimeView(activity).getValue(); // endTime
		String v4 = ApprovalHolidayActivity.getEndTimeAmpmView(activity).getValue(); // endType
		// newValue takes the first slot; the final flag is true here and in the second-field
		// listener, and false in the two end-side listeners.
		return ApprovalHolidayActivity.checkEndTime(activity, newValue, v2, v3, v4, true);
	}

	@Override // com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView.ValueChangedListener
	public void onValueCommitted() {
		// Days are recomputed from the views after every commit rather than cached, so the shown
		// duration follows the latest saved values.
		Float qj = ApprovalHolidayActivity.getDays(activity);
		ApprovalHolidayActivity.updateDurationText(activity, qj, ApprovalHolidayActivity.includesWeekend(activity));
		activity.updateSubmitButton();
	}
}
