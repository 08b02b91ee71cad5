/*
 * Receives the engine's result for an approve action on the expense detail screen. A nonzero error
 * code toasts the message and clears the processing text. Zero records a click report, reloads the
 * page and shows the approved status. Calls on the activity are skipped once it is finishing, but
 * the error toast is shown in any case.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

/** 在线报销详情 审批同意回调 */
public class ExpenseDetailAgreeCallback implements IApprovalEngine.IOperatorCallback {
    final ApprovalExpenseDetailActivity activity;

    public ExpenseDetailAgreeCallback(ApprovalExpenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperated(int errorCode, String errorMsg, IApproval approval) {
        if(errorCode != 0) {
            DingdongHelper.showToastText("同意错误:" + errorMsg,0);

            if(!activity.isFinishing()) {
                activity.setProcessingText(false, null);
            }
        }else {
            ApprovalUtil.reportClick("0X80062BF");

            if(!activity.isFinishing()) {
                activity.refreshPage();
                activity.setProcessingText(true, "已同意");
            }
        }
    }
}
