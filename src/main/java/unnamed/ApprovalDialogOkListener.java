/*
 * Handles a confirm-dialog click by having the approval activity close its confirm dialog, with no
 * other state changed.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDialogOkListener implements DialogInterface.OnClickListener {

	final ApprovalBaseapproActivity activity;
	
	public ApprovalDialogOkListener(ApprovalBaseapproActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreciseLogCat_raven.getInstance().log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hnzn7wg7DO/8Y6QwiijP0PtkDw6r/HIPAfLIuIowBkB6GiBJ27buG0GR9Gg80VYV7Crc6PYSaTVUsTCmQeCbUHOHtVMpS/ZYGlHZe6VFevAQQ==");
		// The which value is ignored, and the submit state is left as it is, unlike in the hide
		// variant.
		activity.dismissConfirmDialog();
	}

}
