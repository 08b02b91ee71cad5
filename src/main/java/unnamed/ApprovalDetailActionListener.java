/*
 * Click handler on the approval detail screen that opens the approver picker through the static
 * ApprovalBaseapproDetailActivity.pickApprover, passing it the detail activity.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.util.DingdongHelper;

public class ApprovalDetailActionListener implements View.OnClickListener {
	final ApprovalBaseapproDetailActivity activity;
	public ApprovalDetailActionListener(ApprovalBaseapproDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Only type 2 approvals allow this action; other types show error message 3. Picking an
		// approver also needs a network connection.
		if (activity.approval.getStatus() != 2) {
			// The status test runs before the network test, so with any status other than 2 the
			// error toast appears even when offline.
			DingdongHelper.showToastText(ApprovalDefine.getErrorMessage(3), Toast.LENGTH_LONG);
		} else if (DingdongNetwork.isNetworkConnected()) {
			ApprovalBaseapproDetailActivity.pickApprover(activity);
		} else {
			DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net), Toast.LENGTH_LONG);
		}
	}
}
