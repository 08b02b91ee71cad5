/*
 * Dialog button handler whose only action is to dismiss the activity's tips dialog; the dialog and
 * button arguments are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;

public class ApprovalSaveDialogListener implements DialogInterface.OnClickListener {
	final ApprovalBaseapproActivity activity;
	public ApprovalSaveDialogListener(ApprovalBaseapproActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissTipsDialog();
	}

}
