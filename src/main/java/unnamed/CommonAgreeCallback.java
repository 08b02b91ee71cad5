/*
 * Handles the engine's answer to an agree operation on a common approval detail page. A nonzero
 * code shows an "agree error" toast with the engine's description and clears the processing text.
 * Zero reports a click, reloads the page and shows the agreed label.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class CommonAgreeCallback implements IApprovalEngine.IOperatorCallback {
	final ApprovalCommonDetailActivity activity;
	
	public CommonAgreeCallback(ApprovalCommonDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOperated(int ecode, String edesc, IApproval<?> data) {
		if (ecode != 0) {
			//同意失败
			String errmsg = "同意错误:" + edesc;
			DingdongHelper.showToastText(errmsg, 0);
			// The toast is shown even while the activity is finishing; only the view updates are
			// skipped then.
			if (!this.activity.isFinishing()) {
				this.activity.setProcessingText(false, null);
			}
		} else {
			//同意成功
			ApprovalUtil.reportClick("0X80062BF");
			if (!this.activity.isFinishing()) {
				// The page is refreshed before the label is set, so the label is applied to the
				// reloaded page.
				this.activity.refreshPage();
				this.activity.setProcessingText(true, "已同意");
			}
		}
	}
}
