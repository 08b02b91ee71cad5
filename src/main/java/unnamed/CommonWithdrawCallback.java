/*
 * Handles the engine's answer to withdrawing an approval from the detail page. The progress dialog
 * is closed first on every outcome. Failure shows a "withdraw error" toast. Success reports a
 * click, shows a success toast and, unless the activity is finishing, returns result code 1000
 * with the launching intent and closes the page.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class CommonWithdrawCallback implements IApprovalEngine.IOperatorCallback {
	final ApprovalCommonDetailActivity activity;
	
	public CommonWithdrawCallback(ApprovalCommonDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOperated(int ecode, String edesc, IApproval<?> data) {
		this.activity.dismissProgressDialog();
		if (ecode != 0) {
			String errmsg = "撤回错误:" + edesc;
			DingdongHelper.showToastText(errmsg, 0);
		} else {
			ApprovalUtil.reportClick("0X80062BB");
			String errmsg = "撤回成功";
			DingdongHelper.showToastText(errmsg, 0);
			Intent intent;
			if (!this.activity.isFinishing()) {
				intent = this.activity.getIntent();
				// The result is set before finish so it reaches the calling activity.
				this.activity.setResult(1000, intent);
				this.activity.finish();
			}
		}
	}
}
