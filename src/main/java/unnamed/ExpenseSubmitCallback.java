/*
 * Finishes the submission of an expense form. On failure the submit state is reset and the
 * engine's description is shown. On success clicks are reported, one more when the open type is 1,
 * and one per active item keyed by its selected type. The expense detail page for the new session
 * then opens, code 1000 is returned with the launching intent, and the form closes with a
 * transition.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;
import com.sydatra.business.approval.activity.ApprovalExpenseDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class ExpenseSubmitCallback implements IApprovalEngine.IOperatorCallback {
	final ApprovalExpenseActivity activity;
	
	public ExpenseSubmitCallback(ApprovalExpenseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOperated(int ecode, String edesc, IApproval<?> data) {
		if (ecode != 0) {
			//fail
			this.activity.resetSubmitState();
			DingdongHelper.showToastText(edesc, 0);
		} else {
			//report
			ApprovalUtil.reportClick("0X80062B1");
			if (1 == this.activity.getOpenType()) {
				ApprovalUtil.reportClick("0X80066E8");
			}
			// Each expense item is checked; only active ones report.
			for (ApprovalExpenseActivity.ExpenseItem item : this.activity.expenseItems) {
				if (item.isActive()) {
					int type = item.typeView.getSelectedIndex();
					// The selected type index picks a code from errorCodesExtra. An index at or
					// past the array length, for example 5 with length 5, reports nothing for that
					// item.
					if (type < ApprovalDefine.errorCodesExtra.length) {
						ApprovalUtil.reportClick(ApprovalDefine.errorCodesExtra[type]);
					}
				}
			}
			if (!this.activity.isFinishing()) {
				// The data object is read only here, after success.
				long sessionId = data.getSessionId();
				Intent intent = new Intent(activity, ApprovalExpenseDetailActivity.class);
				intent.putExtra("sessionid", sessionId);
				this.activity.startActivity(intent);
				intent = this.activity.getIntent();
				this.activity.setResult(1000, intent);
				this.activity.finish();
				this.activity.overridePendingTransition(2130968590, 2130968591);
			}
		}
	}
}
