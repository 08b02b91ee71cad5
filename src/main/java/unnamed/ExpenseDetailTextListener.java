/*
 * Re-evaluates the submit button on each change to one expense line's detail text and records a
 * click report when the field is cleared; it does not touch the total.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;

/** 在线报销详细信息 文本回调 */
class ExpenseDetailTextListener implements ApprovalTextEditItemView.onValueChangedListener {
    final ExpenseDetailItem item;

    ExpenseDetailTextListener(ExpenseDetailItem item) {
        this.item = item;
    }

    @Override
    public void onValueChanged(String s) {
        item.activity.updateSubmitButton();
    }

    @Override
    public void onValueCleared() {
        ApprovalUtil.reportClick("0X80062EE");
    }
}
