/*
 * Sets the activity's confirmDialog field to null whenever that dialog is dismissed, whether by a
 * button, the back key or code.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;

public class DetailDialogDismissListener implements DialogInterface.OnDismissListener {
	final ApprovalBaseapproDetailActivity activity;
	
	public DetailDialogDismissListener(ApprovalBaseapproDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		this.activity.confirmDialog = null;
	}
}
