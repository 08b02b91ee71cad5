/*
 * Handles the result of sharing an expense request. The progress dialog is dismissed whatever the
 * outcome. An error shows a toast. On success the code records a click report, shows a success
 * toast and, while the activity is not finishing, passes the stored share details to
 * setChatTarget.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;

/** 在线报销详情 分享回调 */
public class ExpenseDetailShareCallback implements IApprovalEngine.IResultCallback {

    final ApprovalExpenseDetailActivity activity;

    /**
     * These four values are kept from the constructor and passed unchanged, in this order, to
     * setChatTarget after a successful share.
     */
    final  String sessionId;
    final  int flag;
    final  String title;
    final  String content;

    public ExpenseDetailShareCallback(ApprovalExpenseDetailActivity activity, String sessionId, int flag, String title, String content) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.flag = flag;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onResult(int errorCode, String errorMsg) {
        activity.dismissProgressDialog();
        if(errorCode != 0) {
            DingdongHelper.showToastText("分享错误:" + errorMsg,0);
        }else {
            ApprovalUtil.reportClick("0X80062C8");
            DingdongHelper.showToastText("分享成功",0);

            if(!activity.isFinishing()){
                activity.setChatTarget(sessionId, flag, title, content);
            }
        }
    }
}
