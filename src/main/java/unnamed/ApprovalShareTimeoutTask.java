/*
 * Runnable that, when run, shows a long share-failed toast if the detail activity still has no
 * chat target; if a target is set, it does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.util.DingdongHelper;

public class ApprovalShareTimeoutTask implements Runnable {
	final ApprovalBaseapproDetailActivity activity;
	public ApprovalShareTimeoutTask(ApprovalBaseapproDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		if (ApprovalBaseapproDetailActivity.getChatTarget(activity) == null) {
			DingdongHelper.showToastText("分享失败", Toast.LENGTH_LONG);
		}
	}
}
