/*
 * Reacts to edits of one expense line's amount field. Each change recomputes the form total and
 * then re-evaluates the submit button through the owning activity, while clearing the field only
 * records a click report.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;

class ExpenseAmountListener implements ApprovalTextEditItemView.onValueChangedListener {
    final ExpenseDetailItem item;

    ExpenseAmountListener(ExpenseDetailItem item) {
        this.item = item;
    }

    @Override
    public void onValueChanged(String s) {
        ApprovalExpenseActivity.refreshTotal(item.activity);
        item.activity.updateSubmitButton();
    }

    @Override
    public void onValueCleared() {
        ApprovalUtil.reportClick("0X80062EC");
    }
}
