/*
 * Handles the engine's reply to rejecting an approval from the session list. The processing dialog
 * is closed first whatever the outcome. On error code 0 it reports a tag, toasts success and, when
 * the current list is e_MyProcess or e_Processed, calls changeTab with that same type. Other list
 * types get no tab change. Any non-zero code toasts the failure text after a space.
 */
package unnamed;

import android.widget.Toast;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class SessionsRejectCallback implements IApprovalEngine.IOperatorCallback {
	final ApprovalSessionsActivity activity;

	public SessionsRejectCallback(ApprovalSessionsActivity approvalSessionsActivity) {
		activity = approvalSessionsActivity;
	}

	@Override
	public void onOperated(int errorCode, String errorMsg, IApproval<?> session) {
		// Closing before the branch ensures the dialog is dismissed on both success and failure.
		ApprovalSessionsActivity.closeProcessingDialog(activity);

		if (0 == errorCode) {
			ApprovalUtil.reportClick("0X80062BE");

			DingdongHelper.showToastText("\u9A73\u56DE\u6210\u529F", Toast.LENGTH_SHORT);

			final IApprovalEngine.e_ListType type = activity.getListType();
			if (IApprovalEngine.e_ListType.e_MyProcess == type ||
					IApprovalEngine.e_ListType.e_Processed == type
					) {
				ApprovalSessionsActivity.changeTab(activity, type);
			}
			// Returning here skips the failure toast below on success.
			return;
		}

		DingdongHelper.showToastText("\u9A73\u56DE\u5931\u8D25 " + errorMsg, Toast.LENGTH_SHORT);
	}

}
