/*
 * Listener for a text field on the common approval form: every change re-checks the activity's
 * submit button, and a clear action only reports its own click code.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonActivity;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;

public class CommonActivityTextChangeListener implements ApprovalTextEditItemView.onValueChangedListener {
	final ApprovalCommonActivity activity;
	
	public CommonActivityTextChangeListener(ApprovalCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueChanged(String value) {
		// Runs on each edit, so the submit button follows the field as the user types.
		this.activity.updateSubmitButton();
	}
	
	@Override
	public void onValueCleared() {
		ApprovalUtil.reportClick("0X80062EF");
	}
}
