/*
 * Handles the engine's answer to a reject operation on a common approval detail page. On failure a
 * "reject error" toast appears and the processing text is cleared. On success a click is reported,
 * the page reloads and the rejected label is shown.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class CommonRejectCallback implements IApprovalEngine.IOperatorCallback {
	final ApprovalCommonDetailActivity activity;
	
	public CommonRejectCallback(ApprovalCommonDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOperated(int ecode, String edesc, IApproval<?> data) {
		if (ecode != 0) {
			// The engine's description is appended as given, so a null edesc shows the text null.
			String errmsg = "拒绝错误:" + edesc;
			DingdongHelper.showToastText(errmsg, 0);
			if (!this.activity.isFinishing()) {
				this.activity.setProcessingText(false, null);
			}
		} else {
			ApprovalUtil.reportClick("0X80062C2");
			// The view is only touched while the activity is not finishing.
			if (!this.activity.isFinishing()) {
				this.activity.refreshPage();
				this.activity.setProcessingText(true, "已拒绝");
			}
		}
	}
}
