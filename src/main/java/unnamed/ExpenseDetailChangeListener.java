/*
 * Change listener for an item's detail text. Clearing reports a click event, and any change
 * re-evaluates the activity's submit button. Unlike the amount listener, it never touches the
 * total.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;
import com.tencent.mobileqq.PreciseLogCat_raven;

class ExpenseDetailChangeListener implements ApprovalTextEditItemView.onValueChangedListener {
    final ExpenseItemHolder itemHolder;

    ExpenseDetailChangeListener(ExpenseItemHolder holder) {
        super();
        this.itemHolder = holder;
    }

    @Override
    public void onValueCleared() {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsDxea3Jb6cVBfJbqb+OmprOetzTV1x/3lFCpw6wC8F5npFH9FFy54+O5WiwHNuqLM7m6ZE2HLjBM5pUbff2CrzE73PgDEVNtbuCF8Lt3xbuN9GUQRu5KQ8463KKRnyPlq1E/Q/QRpJQGpLsIarWCOlUc=");
        // The event code differs from the one sent when the amount is cleared, so the two clears
        // are reported separately.
        ApprovalUtil.reportClick("0X80062EE");
    }

    @Override
    public void onValueChanged(String value) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsDxea3Jb6cVBfJbqb+OmprOetzTV1x/3lFCpw6wC8F5npFH9FFy54+O5WiwHNuqLM7m6ZE2HLjBM5pUbff2CrzE73PgDEVNtbuCF8Lt3xbuN9GUQRu5KQ8456k486wk88Z9Xqjv1ixY8fRrxQxTYHc+s=");
        // The detail text does not feed the total, so only the submit button state is refreshed.
        this.itemHolder.expenseActivity.updateSubmitButton();
    }
}
