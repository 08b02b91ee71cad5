/*
 * Sets the activity's noticeDialog field to null whenever that dialog is dismissed, by any means.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;

public class DetailSecondDialogDismissListener implements DialogInterface.OnDismissListener {
	final ApprovalBaseapproDetailActivity activity;
	
	public DetailSecondDialogDismissListener(ApprovalBaseapproDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		this.activity.noticeDialog = null;
	}
}
