/*
 * Handles a click on the mobile-network dialog that backs out. The activity closes that dialog and
 * then resets its submit state, and no attachments are sent.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDialogActionHideListener implements DialogInterface.OnClickListener {

	final ApprovalBaseapproActivity activity;
	
	public ApprovalDialogActionHideListener(ApprovalBaseapproActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so every button wired to this listener behaves the same.
		PreciseLogCat_raven.getInstance().log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hnzn7wg7DO/8Y6QwiijP0PtWilpk7JJxoGtap0fB7fSumppp3hS7uDE/jZ2KXDuXEFUfauUVqfEZ1I57wzJbBEpsWKTQfGj6kxH0aDzRVhXsKtzo9hJpNVSxMKZB4JtQc4e1UylL9lgaS7CGq1gjpVH");
		activity.dismissMobileNetDialog();
		activity.resetSubmitState();
	}

}
