/*
 * Change listener that ExpenseItemHolder.bind attaches to an item's amount field. Clearing the
 * field only reports a click event. Any change recomputes the activity's total and then
 * re-evaluates the submit button.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;
import com.tencent.mobileqq.PreciseLogCat_raven;

class ExpenseAmountChangeListener implements ApprovalTextEditItemView.onValueChangedListener {
    final ExpenseItemHolder itemHolder;

    ExpenseAmountChangeListener(ExpenseItemHolder holder) {
        super();
        this.itemHolder = holder;
    }

    @Override
    public void onValueCleared() {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsDxea3Jb6cVBfJbqb+OmprOetzTV1x/3lFCpw6wC8F5npFH9FFy54+O5WiwHNuqLM7jVuAXq54eIMsuhCipXAJbABFvErNA/dtLhg36kII4w2Vnobtcos4FNss0b2Hkyft66krhfb3+6M");
        // Clearing leaves the total as it is; only onValueChanged refreshes it.
        ApprovalUtil.reportClick("0X80062EC");
    }

    @Override
    public void onValueChanged(String value) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsDxea3Jb6cVBfJbqb+OmprOetzTV1x/3lFCpw6wC8F5npFH9FFy54+O5WiwHNuqLM7jVuAXq54eIMsuhCipXAJbABFvErNA/dtLhg36kII4w25yM/mMLguC9g7DiyOwcOsiAC+ozgzFfWLsIarWCOlUc=");
        // Runs on every edit, so the total is recomputed before the submit button state is
        // re-evaluated each time.
        ApprovalExpenseActivity.refreshTotal(this.itemHolder.expenseActivity);
        this.itemHolder.expenseActivity.updateSubmitButton();
    }
}
