package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.util.DingdongHelper;

public class ApprovalDetailReloadListener implements  DialogInterface.OnClickListener {
	final ApprovalBaseapproDetailActivity activity;
	public ApprovalDetailReloadListener(ApprovalBaseapproDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The confirm dialog closes before the network check, so offline the user only sees
		// a toast and must reopen it.
		activity.dismissConfirmDialog();
		if (DingdongNetwork.isNetworkConnected()) {
			activity.onDeliverClicked();
		} else {
			DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net), Toast.LENGTH_LONG);
		}
	}

}
