/*
 * Listens to the leave form's free-text field. Each change to its value refreshes the submit
 * button, so the button follows the current text. Clearing the field only reports a click tag and
 * does not refresh the button.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;

public class HolidayTextEditListener implements ApprovalTextEditItemView.onValueChangedListener {
	final ApprovalHolidayActivity activity;

	public HolidayTextEditListener(ApprovalHolidayActivity approvalHolidayActivity) {
		activity = approvalHolidayActivity;
	}

	@Override // com.sydatra.business.approval.widget.ApprovalTextEditItemView.onValueChangedListener
	public void onValueChanged(String newValue) {
		activity.updateSubmitButton();
	}

	@Override // com.sydatra.business.approval.widget.ApprovalTextEditItemView.onValueChangedListener
	public void onValueCleared() {
		// Only reports a tag; the submit button is not refreshed on clear.
		ApprovalUtil.reportClick("0X80062E4");
	}
}
