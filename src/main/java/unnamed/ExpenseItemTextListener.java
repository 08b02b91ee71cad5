/*
 * Listener for an expense item's amount-like text: each change recomputes the form total and then
 * re-checks the submit button, and clearing only reports a click statistic.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;

public class ExpenseItemTextListener implements ApprovalTextEditItemView.onValueChangedListener {
	final ApprovalExpenseActivity.ExpenseItem item;
	
	public ExpenseItemTextListener(ApprovalExpenseActivity.ExpenseItem item) {
		this.item = item;
	}
	
	@Override
	public void onValueChanged(String value) {
		// The total is refreshed before the button so the button sees the new sum.
		ApprovalExpenseActivity.refreshTotal(this.item.activity);
		this.item.activity.updateSubmitButton();
	}
	
	@Override
	public void onValueCleared() {
		ApprovalUtil.reportClick("0X80062EC");
	}
}
