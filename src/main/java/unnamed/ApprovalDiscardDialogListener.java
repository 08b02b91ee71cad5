/*
 * Dialog button handler that dismisses the activity's leave dialog and leaves the activity open,
 * unlike ApprovalExitDialogListener, which also finishes it.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;

public class ApprovalDiscardDialogListener implements DialogInterface.OnClickListener {
	final ApprovalBaseapproActivity activity;
	public ApprovalDiscardDialogListener(ApprovalBaseapproActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissLeaveDialog();
	}

}
