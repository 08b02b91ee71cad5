/*
 * Calls onDialogConfirm on the Ding activity when the dialog button with index 0 is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.base.activity.DingdongDingActivity;

public class DingdingDialogClickListener implements DialogInterface.OnClickListener {
	
	final DingdongDingActivity activity;
	
	public DingdingDialogClickListener(DingdongDingActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Only which == 0 acts; every other button value falls through and does nothing.
		switch (which) {
		case 0:
			DingdongDingActivity.onDialogConfirm(activity);
		}
	}
}
