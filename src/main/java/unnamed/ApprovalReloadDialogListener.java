/*
 * Dialog button handler that dismisses the mobile network dialog, then continues the submit by
 * having the activity's attachment view submit its attachments.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;

public class ApprovalReloadDialogListener implements DialogInterface.OnClickListener{
	final ApprovalBaseapproActivity activity;
	public ApprovalReloadDialogListener(ApprovalBaseapproActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissMobileNetDialog();
		activity.attachmentView.submitAttachments();
	}
}
