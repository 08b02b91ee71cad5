/*
 * Click handler whose only action is to call the activity's submitApproval; the clicked view is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;

public class ApprovalRefreshClickListener implements View.OnClickListener {
	final ApprovalBaseapproActivity activity;
	public ApprovalRefreshClickListener(ApprovalBaseapproActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.submitApproval();
	}

}
