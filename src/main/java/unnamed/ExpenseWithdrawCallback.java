/*
 * Handles the engine's reply to withdrawing an expense request. The progress dialog is dismissed
 * first whatever the result. On result 0 it reports a tag, toasts success and, if still open,
 * returns the activity's own launch intent with result code 1000 and closes the screen. On failure
 * it only toasts the error, so the screen stays open.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

/**
 * 企业审批：详情页:报销单-撤回后的处理
 */
public class ExpenseWithdrawCallback implements IApprovalEngine.IOperatorCallback {
	final ApprovalExpenseDetailActivity activity;
	public ExpenseWithdrawCallback(ApprovalExpenseDetailActivity powerObj) {
		activity = powerObj;
	}

	@Override
	public void onOperated(int result, String failMSg, IApproval<?> sessionResult) {
		activity.dismissProgressDialog();

		if (result == 0) {
			ApprovalUtil.reportClick("0X80062BB");

			DingdongHelper.showToastText("\u64A4\u56DE\u6210\u529F", Toast.LENGTH_SHORT);
			if (!activity.isFinishing()) {
				// The launch intent is reused as the result data, so the caller gets back the
				// extras it passed in.
				Intent dataIntent = activity.getIntent();
				activity.setResult(1000, dataIntent);
				activity.finish();
			}
		} else {
			DingdongHelper.showToastText("\u64A4\u56DE\u9519\u8BEF:" + failMSg, Toast.LENGTH_SHORT);
		}
	}

}
