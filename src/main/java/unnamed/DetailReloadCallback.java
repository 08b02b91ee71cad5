/*
 * Handles the reload result for an approval detail page. Failure sets page state 3, hides the
 * action bar and shows a load-failure toast. Success sets state 2 and, if no approval is held yet,
 * stores the data and builds the content.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class DetailReloadCallback implements IApprovalEngine.IOperatorCallback {
	final ApprovalBaseapproDetailActivity activity;
	
	public DetailReloadCallback(ApprovalBaseapproDetailActivity activity) {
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
			// Once an approval is held, the new data is discarded here; the contacts, attachments
			// and refresh hook update the existing page.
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
