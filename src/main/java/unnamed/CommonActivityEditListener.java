/*
 * Editor listener for the common approval form: each value change makes the activity re-check its
 * submit button, and clearing a value only reports a click statistic.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonActivity;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;

public class CommonActivityEditListener implements ApprovalTextEditItemView.onValueChangedListener {
	final ApprovalCommonActivity activity;
	
	public CommonActivityEditListener(ApprovalCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueChanged(String value) {
		// The new value is not read here; the activity is expected to read the current field
		// contents itself.
		this.activity.updateSubmitButton();
	}
	
	@Override
	public void onValueCleared() {
		ApprovalUtil.reportClick("0X80062F0");
	}
}
