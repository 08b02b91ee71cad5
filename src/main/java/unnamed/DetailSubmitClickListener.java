/*
 * Click handler for the agree button on a detail page. It reads activity.approval, which must
 * already be loaded. The status must be 2 and the network connected; each failed check shows a
 * toast and stops.
 */
package unnamed;

import android.view.View;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.util.DingdongHelper;

public class DetailSubmitClickListener implements View.OnClickListener {
	final ApprovalBaseapproDetailActivity activity;
	
	public DetailSubmitClickListener(ApprovalBaseapproDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		int atype = this.activity.approval.getStatus();
		// Any status other than 2 shows ApprovalDefine's message for error 3.
		if (atype != 2) {
			DingdongHelper.showToastText(ApprovalDefine.getErrorMessage(3), 1);
			return;
		}
		// Checked after the type, so a wrong type reports its own error first. Without a network,
		// onAgreeClicked never runs.
		if (!DingdongNetwork.isNetworkConnected()) {
			String errmsg = this.activity.getResources().getString(R.string.approval_no_net);
			DingdongHelper.showToastText(errmsg, 1);
			return;
		}
		// The agree flow itself is left to the activity.
		this.activity.onAgreeClicked();
	}
}
