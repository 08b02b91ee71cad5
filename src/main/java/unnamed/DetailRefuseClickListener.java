/*
 * Click handler for the refuse button on a detail page. It requires activity.approval to be
 * loaded. It refuses with a toast unless the status is 2 and the network is connected; otherwise
 * it opens the refuse page for the approval's session.
 */
package unnamed;

import android.view.View;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.activity.ApprovalRefuseActivity;
import com.sydatra.util.DingdongHelper;

import cooperation.plugin.PluginBaseActivity;

public class DetailRefuseClickListener implements View.OnClickListener {
	final ApprovalBaseapproDetailActivity activity;
	
	public DetailRefuseClickListener(ApprovalBaseapproDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//点击了 拒绝 按钮
		int atype = this.activity.approval.getStatus();
		// Same gates as agree: type 2 first, then the network, each ending in a toast.
		if (atype != 2) {
			// The message text comes from ApprovalDefine for error code 3; nothing else changes,
			// so the user can tap again later.
			DingdongHelper.showToastText(ApprovalDefine.getErrorMessage(3), 1);
			return;
		}
		if (!DingdongNetwork.isNetworkConnected()) {
			String errmsg = this.activity.getResources().getString(R.string.approval_no_net);
			DingdongHelper.showToastText(errmsg, 1);
			return;
		}
		long sessionId = this.activity.approval.getSessionId();
		// The activity is cast to PluginBaseActivity to get its host via getActivity, and that
		// host is cast to ApprovalBaseActivity; a different runtime type throws
		// ClassCastException.
		ApprovalRefuseActivity.start2((ApprovalBaseActivity)((PluginBaseActivity)this.activity).getActivity(), sessionId);
	}
}
