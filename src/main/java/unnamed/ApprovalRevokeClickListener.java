/*
 * Click handler that has the detail activity show its confirm dialog, asking whether to withdraw
 * the approval.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;

public class ApprovalRevokeClickListener implements View.OnClickListener {
	final ApprovalBaseapproDetailActivity activity;
	public ApprovalRevokeClickListener(ApprovalBaseapproDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showConfirmDialog("确定撤回审批?");
	}
}
