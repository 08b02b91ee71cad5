/*
 * Handles the engine's answer to a transfer operation on a common approval detail page. On failure
 * a "transfer error" toast is shown and the processing text is cleared. On success a click is
 * reported, the page reloads and the transferred label is shown.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class CommonTransferCallback implements IApprovalEngine.IOperatorCallback {
	final ApprovalCommonDetailActivity activity;
	
	public CommonTransferCallback(ApprovalCommonDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOperated(int ecode, String edesc, IApproval<?> data) {
		if (ecode != 0) {
			String errmsg = "转交错误:" + edesc;
			DingdongHelper.showToastText(errmsg, 0);
			// The toast is shown whether or not the activity is finishing; the view is reset only
			// when it is not.
			if (!this.activity.isFinishing()) {
				this.activity.setProcessingText(false, null);
			}
		} else {
			ApprovalUtil.reportClick("0X80062C4");
			if (!this.activity.isFinishing()) {
				this.activity.refreshPage();
				this.activity.setProcessingText(true, "已转交");
			}
		}
	}
}
