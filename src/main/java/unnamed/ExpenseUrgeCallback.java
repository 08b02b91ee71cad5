/*
 * Handles the result of an urge request from an expense detail page. Failure shows an "urge error"
 * toast. Success reports a click and, unless the activity is finishing, shows a success toast
 * followed by the engine's description and reloads the page.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;

public class ExpenseUrgeCallback implements IApprovalEngine.IResultCallback {
	final ApprovalExpenseDetailActivity activity;
	
	public ExpenseUrgeCallback(ApprovalExpenseDetailActivity activity) {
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
				String errmsg = "催办成功" + edesc;
				DingdongHelper.showToastText(errmsg, 0);
				this.activity.refreshPage();
			}
		}
	}
}
