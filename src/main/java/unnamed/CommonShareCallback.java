/*
 * Receives the result of sharing an approval from the detail page and keeps the chosen chat target
 * until then. The progress dialog is dismissed first on every outcome. On failure a "share error"
 * toast follows. On success a click is reported, a success toast is shown and, while the activity
 * is still alive, setChatTarget gets the stored id, type, title and content.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;

public class CommonShareCallback implements IApprovalEngine.IResultCallback {
	final ApprovalCommonDetailActivity activity;
	final String shareId;
	final String shareTitle;
	final String shareContent;
	final int shareType;
	
	/**
	 * The type comes second in the parameter list, unlike the field order, so callers must pass it
	 * after the id.
	 */
	public CommonShareCallback(ApprovalCommonDetailActivity activity, String shareId, int shareType, String shareTitle, String shareContent) {
		this.activity = activity;
		this.shareId = shareId;
		this.shareType = shareType;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
	}
	
	@Override
	public void onResult(int ecode, String edesc) {
		this.activity.dismissProgressDialog();
		if (ecode != 0) {
			this.activity.dismissProgressDialog();
			String errmsg = "分享错误:" + edesc;
			DingdongHelper.showToastText(errmsg, 0);
		} else {
			ApprovalUtil.reportClick("0X80062C8");
			String errmsg = "分享成功";
			DingdongHelper.showToastText(errmsg, 0);
			if (this.activity.isFinishing()) {
				this.activity.dismissProgressDialog();
			} else {
				// The stored target values are used only here and only on success.
				this.activity.setChatTarget(this.shareId, this.shareType, this.shareTitle, this.shareContent);
			}
		}
	}
}
