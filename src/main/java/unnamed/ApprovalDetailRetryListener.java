/*
 * Click handler on the approval detail screen that starts the sharer picker by passing the detail
 * activity to the static ApprovalBaseapproDetailActivity.pickSharer.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.util.DingdongHelper;

public class ApprovalDetailRetryListener implements View.OnClickListener {
	final ApprovalBaseapproDetailActivity activity;
	public ApprovalDetailRetryListener(ApprovalBaseapproDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Sharing needs a network; offline the no-network toast is shown.
		if (DingdongNetwork.isNetworkConnected()) {
			ApprovalBaseapproDetailActivity.pickSharer(activity);
		} else {
			// The no-network text comes from the approval_no_net string resource and is shown as a
			// long toast.
			DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net), Toast.LENGTH_LONG);
		}
	}

}
