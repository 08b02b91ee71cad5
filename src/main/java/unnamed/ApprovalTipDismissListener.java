/*
 * Dismiss handler that sets the activity's leaveDialog field to null, so code reading that field
 * afterwards finds no dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;

public class ApprovalTipDismissListener implements DialogInterface.OnDismissListener {
	final ApprovalBaseapproActivity activity;
	public ApprovalTipDismissListener(ApprovalBaseapproActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.leaveDialog = null;
		
	}

}
