/*
 * Dialog button handler that dismisses the mobile network dialog and resets the submit state,
 * where ApprovalReloadDialogListener goes on to submit attachments instead.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;

public class ApprovalRetryDialogListener implements DialogInterface.OnClickListener{
	final ApprovalBaseapproActivity activity;
	public ApprovalRetryDialogListener(ApprovalBaseapproActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissMobileNetDialog();
		activity.resetSubmitState();
	}
}
