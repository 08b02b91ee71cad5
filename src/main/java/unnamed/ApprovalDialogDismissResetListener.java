/*
 * Clears the approval activity's reference to its mobile-network dialog once that dialog reports a
 * dismissal, so the activity no longer holds a closed dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDialogDismissResetListener implements DialogInterface.OnDismissListener {
	
	final ApprovalBaseapproActivity activity;
	
	public ApprovalDialogDismissResetListener(ApprovalBaseapproActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		PreciseLogCat_raven.getInstance().log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hnzn7wg7DO/8Y6QwiijP0PtWilpk7JJxoGtap0fB7fSumppp3hS7uDE/jZ2KXDuXEGlHAOhm0DERKmMIiT1wVF3GUQRu5KQ845b+qHvnEccHxPQoXuoODR1H3EPO0zzW3UuwhqtYI6VRw==");
		// The dialog argument is not checked, so the field is cleared on every dismissal this
		// listener receives, whatever caused it.
		activity.mobileNetDialog = null;
	}

}
