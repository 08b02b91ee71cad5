/*
 * Dialog button handler that dismisses the leave dialog and then finishes the activity. Before
 * that, it reports a click event when the activity's open type is 1.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;

public class ApprovalExitDialogListener implements DialogInterface.OnClickListener {
	final ApprovalBaseapproActivity activity;
	public ApprovalExitDialogListener(ApprovalBaseapproActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (1 == activity.getOpenType()) {
			ApprovalUtil.reportClick("0X80066EA");
		}
		activity.dismissLeaveDialog();
		activity.finish();
	}

}
