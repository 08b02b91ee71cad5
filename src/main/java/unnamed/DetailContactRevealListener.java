package unnamed;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.widget.ApprovalContactRevealItemView;
import com.sydatra.util.DingdongHelper;

public class DetailContactRevealListener implements ApprovalContactRevealItemView.ItemListener {
	final ApprovalBaseapproDetailActivity activity;
	
	public DetailContactRevealListener(ApprovalBaseapproDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSelect(String uin) {
		// Reported before the network check, so the click is counted even when the selection is
		// refused.
		ApprovalUtil.reportClick("0X800658F");
		// Without a network connection, reportCommitted is never called.
		if (!DingdongNetwork.isNetworkConnected()) {
			String errmsg = this.activity.getResources().getString(R.string.approval_no_net);
			DingdongHelper.showToastText(errmsg, 1);
			return;
		}
		this.activity.reportCommitted(uin);
	}
}
