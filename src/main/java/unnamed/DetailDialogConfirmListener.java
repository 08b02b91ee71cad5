/*
 * Button listener for the detail page's confirm dialog: any button, whatever its which value, asks
 * the activity to dismiss that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;

public class DetailDialogConfirmListener implements DialogInterface.OnClickListener {
	final ApprovalBaseapproDetailActivity activity;
	
	public DetailDialogConfirmListener(ApprovalBaseapproDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.dismissConfirmDialog();
	}
}
