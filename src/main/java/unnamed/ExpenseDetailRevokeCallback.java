/*
 * Handles the result of revoking an expense request. The progress dialog is dismissed first,
 * whatever the outcome. An error only shows a toast. On success the code records a click report
 * and shows a success toast, and, if the activity is not already finishing, returns result code
 * 1000 with the activity's own starting intent and closes it.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

/** 在线报销详情 撤回回调 */
public class ExpenseDetailRevokeCallback implements IApprovalEngine.IOperatorCallback {
    final ApprovalExpenseDetailActivity activity;

    public ExpenseDetailRevokeCallback(ApprovalExpenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperated(int errorCode, String errorMsg, IApproval approval) {
        activity.dismissProgressDialog();

        if(errorCode != 0) {
            DingdongHelper.showToastText("撤回错误:" + errorMsg,0);
        }else {
            ApprovalUtil.reportClick("0X80062BB");
            DingdongHelper.showToastText("撤回成功",0);

            if(!activity.isFinishing()){
                Intent intent = activity.getIntent();
                // The caller receives result code 1000 together with the same intent this screen
                // was started with.
                activity.setResult(1000,intent);
                activity.finish();
            }
        }
    }
}
