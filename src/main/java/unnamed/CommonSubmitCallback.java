/*
 * Finishes the submission of a common approval form. On failure the activity's submit state is
 * reset and the engine's description is shown as it is. On success clicks are reported, with an
 * extra one when the open type is 1. The detail page for the new session is then opened, result
 * code 1000 is returned with the launching intent, and the form closes with a custom transition.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonActivity;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class CommonSubmitCallback implements IApprovalEngine.IOperatorCallback {
	final ApprovalCommonActivity activity;
	
	public CommonSubmitCallback(ApprovalCommonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOperated(int ecode, String edesc, IApproval<?> data) {
		if (ecode != 0) {
			//发起审批失败
			this.activity.resetSubmitState();
			DingdongHelper.showToastText(edesc, 0);
		} else {
			ApprovalUtil.reportClick("0X80062B2");
			if (1 == this.activity.getOpenType()) {
				ApprovalUtil.reportClick("0X80066E9");
			}
			
			if (!this.activity.isFinishing()) {
				// The data object is read only on success; its session id is passed to the detail
				// page under the extra key sessionid.
				long sessionId = data.getSessionId();
				Intent intent = new Intent(activity, ApprovalCommonDetailActivity.class);
				intent.putExtra("sessionid", sessionId);
				this.activity.startActivity(intent);
				// The intent that started this form is reused as the result data for code 1000.
				intent = this.activity.getIntent();
				this.activity.setResult(1000, intent);
				this.activity.finish();
				// Called right after finish so the transition applies to this activity's exit.
				this.activity.overridePendingTransition(2130968590, 2130968591);
			}
		}
	}
}
