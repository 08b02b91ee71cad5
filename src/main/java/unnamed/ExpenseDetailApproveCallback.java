/*
 * Handles the result of a reminder request sent from the expense detail screen. Any nonzero code
 * shows an error toast. Zero records a click report and, only while the activity is not finishing,
 * shows a success toast with errorMsg appended and reloads the page.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;

/** 在线报销详情 催办回调 */
public class ExpenseDetailApproveCallback implements IApprovalEngine.IResultCallback {
    final ApprovalExpenseDetailActivity activity;

    public ExpenseDetailApproveCallback(ApprovalExpenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, String errorMsg) {
        if(errorCode != 0) {
            DingdongHelper.showToastText("催办错误:" + errorMsg,0);
        }else {
            ApprovalUtil.reportClick("0X80062B9");

            if(!activity.isFinishing()){
                DingdongHelper.showToastText("催办成功" + errorMsg,0);
                activity.refreshPage();
            }
        }
    }
}
