/*
 * Runnable that reloads the given detail activity's approval through its static reloadApproval, so
 * the reload can be deferred to whatever runs this task.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;

public class DetailRefreshTask implements Runnable {
	final ApprovalBaseapproDetailActivity activity;
	
	public DetailRefreshTask(ApprovalBaseapproDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApprovalBaseapproDetailActivity.reloadApproval(this.activity);
	}
}
