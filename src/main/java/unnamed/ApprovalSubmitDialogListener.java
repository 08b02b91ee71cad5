/*
 * Dialog button handler that dismisses the confirm dialog and then resets the activity's submit
 * state, ending the pending submit.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;

public class ApprovalSubmitDialogListener implements DialogInterface.OnClickListener {
	final ApprovalBaseapproActivity activity;
	public ApprovalSubmitDialogListener(ApprovalBaseapproActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissConfirmDialog();
		activity.resetSubmitState();
	}

}
