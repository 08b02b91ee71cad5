/*
 * Clears the Ding activity's dialog-showing flag when its dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.base.activity.DingdongDingActivity;

public class DingdingDismissListener implements DialogInterface.OnDismissListener {
	
	final DingdongDingActivity activity;
	
	public DingdingDismissListener(DingdongDingActivity activity) {
		this.activity = activity;
	}

	public void onDismiss(DialogInterface dialog) {
		// Runs on every dismissal, whichever button or action closed the dialog.
		DingdongDingActivity.setDialogShowing(activity, false);
	}
}
