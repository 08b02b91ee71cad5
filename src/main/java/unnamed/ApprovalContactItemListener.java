/*
 * Forwards a count change from the contact chooser item view to the approval activity, which then
 * refreshes its submit button.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView.ItemListener;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalContactItemListener implements ItemListener {

	final ApprovalBaseapproActivity activity;
	
	public ApprovalContactItemListener(ApprovalBaseapproActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int requestCode) {
		PreciseLogCat_raven.getInstance().log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hnzn7wg7DO/8Y6QwiijP0PtPmxwOrm9Yo/NhD0CztHvOhsMdmbbnjNOHlS7Hb8yiNjn+B8L2eMucVpN3prMXAwNo7rj+8YAIW6oCJ+jjvqPz/Xk13xyNRFx");
		activity.updateSubmitButton();
	}

}
