/*
 * Handles the engine's reply to approving an expense on the detail screen. A result of 0 counts as
 * success: a click tag is reported and, while the screen is still open, the page is refreshed and
 * marked done with a fixed status label. Any other result shows a short toast with the failure
 * text and clears the processing status.
 */
package unnamed;

import android.widget.Toast;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

/**
 * 企业审批：详情页:报销单-同意后的处理
 */
public class ExpenseApproveCallback implements IApprovalEngine.IOperatorCallback {
	final ApprovalExpenseDetailActivity activity;

	public ExpenseApproveCallback(ApprovalExpenseDetailActivity powerObj) {
		activity = powerObj;
	}

	@Override
	public void onOperated(int result, String failMSg, IApproval<?> sessionResult) {
		if (result == 0) {
			ApprovalUtil.reportClick("0X80062BF");

			// The reply can arrive after the user has left, so screen updates are skipped once the
			// activity is finishing.
			if (!activity.isFinishing()) {
				activity.refreshPage();
				activity.setProcessingText(true, "\u5DF2\u540C\u610F");
			}
		} else {
			DingdongHelper.showToastText("\u540C\u610F\u9519\u8BEF:" + failMSg, Toast.LENGTH_SHORT);
			if (!activity.isFinishing()) {
				activity.setProcessingText(false, null);
			}
		}
	}

}
