/*
 * Dialog button handler that only dismisses the activity's confirm dialog; the button pressed is
 * ignored, so every button bound to it behaves the same.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;

public class ApprovalCancelDialogListener implements DialogInterface.OnClickListener {
	final ApprovalBaseapproActivity activity;
	public ApprovalCancelDialogListener(ApprovalBaseapproActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissConfirmDialog();
	}

}
