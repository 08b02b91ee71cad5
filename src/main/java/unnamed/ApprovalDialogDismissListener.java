/*
 * Dismiss handler that sets the activity's confirmDialog field to null, so code reading that field
 * afterwards finds no dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;

public class ApprovalDialogDismissListener implements DialogInterface.OnDismissListener {
	final ApprovalBaseapproActivity activity;
	public ApprovalDialogDismissListener(ApprovalBaseapproActivity activity){
		this.activity = activity;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.confirmDialog = null;
	}

}
