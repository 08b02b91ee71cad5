/*
 * Dialog button listener that finishes the whole detail activity when pressed, for any button.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;

public class DetailDialogFinishListener implements DialogInterface.OnClickListener {
	final ApprovalBaseapproDetailActivity activity;
	
	public DetailDialogFinishListener(ApprovalBaseapproDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
