/*
 * Handles the delete button of one expense line by removing that line from the owning activity,
 * then recomputing the form total and the submit button state.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;

/** 在线报销删除条目按钮点击 */
class ExpenseDeleteClickListener implements View.OnClickListener {
    final ExpenseDetailItem item;

    ExpenseDeleteClickListener(ExpenseDetailItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Removal uses the itemIndex last set by bind, and the total and button are refreshed only
        // after it so they count the remaining lines.
        ApprovalExpenseActivity.removeExpenseItem(item.activity, item.itemIndex);
        ApprovalExpenseActivity.refreshTotal(item.activity);
        item.activity.updateSubmitButton();
        ApprovalUtil.reportClick("0X80062EB");  // 点击在线报销明细删除按钮
    }
}
