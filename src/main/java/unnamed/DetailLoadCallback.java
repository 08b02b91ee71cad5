/*
 * Handles the result of loading an approval detail. Failure sets page state 3, hides the action
 * bar and shows a "failed to load detail" toast. Success sets state 2. On the first load the data
 * is stored and the content is built.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class DetailLoadCallback implements IApprovalEngine.IOperatorCallback {
	final ApprovalBaseapproDetailActivity activity;
	
	public DetailLoadCallback(ApprovalBaseapproDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOperated(int ecode, String edesc, IApproval<?> data) {
		if (ecode != 0) {
			this.activity.setPageState(3);
			this.activity.setActionBarVisible(false);
			String errmsg = "加载详情失败:" + edesc;
			DingdongHelper.showToastText(errmsg, 0);
		} else {
			this.activity.setPageState(2);
			// On later loads the returned data is not stored; only the contacts, the attachments
			// and the refresh hook are updated.
			if (this.activity.approval == null) {
				this.activity.approval = data;
				this.activity.showLoadedContent();
			} else {
				this.activity.refreshContactInfo();
				this.activity.refreshAttachments();
				this.activity.onRefresh();
			}
		}
	}
}
