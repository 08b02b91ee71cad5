/*
 * Result callback for a reminder request on the expense detail screen. A nonzero code shows an
 * error toast carrying the engine's message. Zero reports the click, and if the activity is not
 * finishing, it also shows a success toast and reloads the page.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ExpenseDetailResultCallback implements IApprovalEngine.IResultCallback {
    final ApprovalExpenseDetailActivity expenseDetailActivity;

    public ExpenseDetailResultCallback(ApprovalExpenseDetailActivity activity) {
        super();
        this.expenseDetailActivity = activity;
    }

    @Override
    public void onResult(int resultCode, String message) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRESqEPXyqd3KhVr3HaoQ2/TunsUDNBBs7sgAvqM4MxX1rEOVig1dTE1YSZLqvZekI6kAOv3HeqVeQTUT8bnRcxmI34dwzhMQNl798NasW+wLxIDw5VQv1Z6sXwDrVUBU8E=");
        if(resultCode != 0) {
            DingdongHelper.showToastText("催办错误:" + message, 0);
        }
        else {
            ApprovalUtil.reportClick("0X80062B9");
            // The success event is reported even when the activity is finishing. The toast and
            // refreshPage run only while it is still active, so a result that arrives after the
            // screen closes does not reload it.
            if(!this.expenseDetailActivity.isFinishing()) {
                DingdongHelper.showToastText("催办成功" + message, 0);
                this.expenseDetailActivity.refreshPage();
            }
        }
    }
}
