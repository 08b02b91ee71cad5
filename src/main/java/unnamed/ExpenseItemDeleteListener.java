/*
 * Delete handler for one expense item, created by ExpenseItemHolder.bind with that item's holder.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

class ExpenseItemDeleteListener implements View.OnClickListener {
    final ExpenseItemHolder itemHolder;

    ExpenseItemDeleteListener(ExpenseItemHolder holder) {
        super();
        this.itemHolder = holder;
    }

    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsDxea3Jb6cVBfJbqb+OmprOetzTV1x/3lFCpw6wC8F5npFH9FFy54+O5WiwHNuqLM7kVgdCmLlvNbdMmdD5KxGH0kUa1gI578z3wnEOJ2CuxiXwsGZmWOOY/NAdYpfnmeIA==");
        // Removal uses the index saved at bind time. The total is recomputed after the item is
        // gone, and the submit button and click report follow.
        ApprovalExpenseActivity.removeExpenseItem(this.itemHolder.expenseActivity, this.itemHolder.index);
        ApprovalExpenseActivity.refreshTotal(this.itemHolder.expenseActivity);
        this.itemHolder.expenseActivity.updateSubmitButton();
        ApprovalUtil.reportClick("0X80062EB");
    }
}
