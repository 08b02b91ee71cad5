/*
 * Handles the result of an urge request from a common approval detail page. Failure shows an "urge
 * error" toast. Success reports a click and, while the activity is alive, shows a success toast
 * and reloads the page.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;

public class CommonUrgeCallback implements IApprovalEngine.IResultCallback {
	final ApprovalCommonDetailActivity activity;
	
	public CommonUrgeCallback(ApprovalCommonDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int ecode, String edesc) {
		if (ecode != 0) {
			String errmsg = "催办错误:" + edesc;
			DingdongHelper.showToastText(errmsg, 0);
		} else {
			ApprovalUtil.reportClick("0X80062B9");
			if (!this.activity.isFinishing()) {
				// The engine's description follows the success text with no separator.
				String errmsg = "催办成功" + edesc;
				DingdongHelper.showToastText(errmsg, 0);
				this.activity.refreshPage();
			}
		}
	}
}
