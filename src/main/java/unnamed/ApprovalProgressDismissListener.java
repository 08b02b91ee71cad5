/*
 * Dismiss handler that sets the activity's tipsDialog field to null, so code reading that field
 * afterwards finds no dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;

public class ApprovalProgressDismissListener implements DialogInterface.OnDismissListener {
	final ApprovalBaseapproActivity activity;
	public ApprovalProgressDismissListener(ApprovalBaseapproActivity activity){
		this.activity = activity;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.tipsDialog = null;
	}

}
