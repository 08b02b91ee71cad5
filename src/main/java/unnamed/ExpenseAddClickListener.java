/*
 * Click handler for adding an expense item. It checks the item limit first and the edit permission
 * second, and only when both pass does it report the click, append an item and refresh the submit
 * button.
 */
package unnamed;

import android.view.View;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ExpenseAddClickListener implements View.OnClickListener {
    final ApprovalExpenseActivity expenseActivity;

    public ExpenseAddClickListener(ApprovalExpenseActivity activity) {
        super();
        this.expenseActivity = activity;
    }

    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIZO43quMI6IibiZf6LG0LmEr802cjv576Ivlf0nTbf0yfmXD/8fLsyoZRBG7kpDzjuOk3CAgzI2c23iHHDrxwq4=");
        // Appending is refused with a toast when expenseCount is above 10; this check runs before
        // the edit-permission check.
        if(this.expenseActivity.expenseCount > 10) {
            DingdongHelper.showToastText("最多只能添加10个报销明细", 0);
        }
        else if(!this.expenseActivity.editAllowed) {
            String message = this.expenseActivity.getResources().getString(R.string.approval_notallow_edit_commiting);
            // lastSubmit lives on the activity and changes only when the toast is shown. After a
            // toast at time t, a tap at t+1000 shows nothing and a tap at t+1600 shows it again.
            long now = System.currentTimeMillis();
            // show the toast at most once every 1.5 seconds
            if(now - this.expenseActivity.lastSubmit > 1500) {
                this.expenseActivity.lastSubmit = now;
                DingdongHelper.showToastText(message, 0);
            }
        }
        else {
            ApprovalUtil.reportClick("0X80062EA");
            ApprovalExpenseActivity.appendExpenseItem(this.expenseActivity);
            // The submit button state is recomputed after the append, once the new item exists.
            this.expenseActivity.updateSubmitButton();
        }
    }
}
