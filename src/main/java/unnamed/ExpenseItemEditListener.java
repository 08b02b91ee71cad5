/*
 * Per-item listener on an expense form: each value change re-checks the owning activity's submit
 * button, and clearing a value only reports a click statistic.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;

public class ExpenseItemEditListener implements ApprovalTextEditItemView.onValueChangedListener {
	final ApprovalExpenseActivity.ExpenseItem item;
	
	public ExpenseItemEditListener(ApprovalExpenseActivity.ExpenseItem item) {
		this.item = item;
	}
	
	@Override
	public void onValueChanged(String value) {
		this.item.activity.updateSubmitButton();
	}
	
	@Override
	public void onValueCleared() {
		ApprovalUtil.reportClick("0X80062EE");
	}
}
