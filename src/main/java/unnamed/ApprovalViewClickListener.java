/*
 * Starts approval submission when the view it is attached to is clicked, leaving all the work to
 * the activity's submitApproval.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalViewClickListener implements View.OnClickListener {

	final ApprovalBaseapproActivity activity;
	
	public ApprovalViewClickListener(ApprovalBaseapproActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is not consulted, so one instance could serve several views.
		PreciseLogCat_raven.getInstance().log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hnzn7wg7DO/8Y6QwiijP0PtPmxwOrm9Yo/NhD0CztHvOgLii8V9UlhYE/MtPHlrwjvLlI5e11AxG1pN3prMXAwNPjq8Fw5HEDMJ7aeNLFhJGQ==");
		activity.submitApproval();
	}

}
