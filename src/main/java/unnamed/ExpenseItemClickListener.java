/*
 * Removes one expense item when its delete view is clicked. It then recomputes the total and
 * re-checks the submit button in that order, so both see the list without the item.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;

public class ExpenseItemClickListener implements View.OnClickListener {
	final ApprovalExpenseActivity.ExpenseItem item;
	
	public ExpenseItemClickListener(ApprovalExpenseActivity.ExpenseItem item) {
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		ApprovalExpenseActivity.removeExpenseItem(item.activity, item.index);
		ApprovalExpenseActivity.refreshTotal(item.activity);
		item.activity.updateSubmitButton();
		ApprovalUtil.reportClick("0X80062EB");
	}
}
