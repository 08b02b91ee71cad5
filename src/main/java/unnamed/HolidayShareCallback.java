/*
 * Completes the share of a leave approval once the engine replies. The title, type, url and
 * content given at construction are kept unchanged for setChatTarget. The progress dialog is
 * dismissed whatever the outcome. Result 0 reports a tag, toasts success and sets the chat target
 * while the screen is open. Any other result toasts the failure text.
 */
package unnamed;

import android.widget.Toast;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalHolidayDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;

public class HolidayShareCallback implements IApprovalEngine.IResultCallback {
	final ApprovalHolidayDetailActivity activity;
	final String shareTitle;
	final int shareType;
	final String shareUrl;
	final String shareContent;

	public HolidayShareCallback(ApprovalHolidayDetailActivity powerObj, String title, int type, String url, String content) {
		activity = powerObj;
		shareTitle = title;
		shareType = type;
		shareUrl = url;
		shareContent = content;
	}

	@Override
	public void onResult(int result, String failMSg) {
		activity.dismissProgressDialog();
		if (0 == result) {
			ApprovalUtil.reportClick("0X80062C8");
			DingdongHelper.showToastText("\u5206\u4EAB\u6210\u529F", Toast.LENGTH_SHORT);
			// Only the setChatTarget call is guarded; the success toast still appears if the
			// activity is closing.
			if (!activity.isFinishing()) {
				activity.setChatTarget(shareTitle, shareType, shareUrl, shareContent);
			}
		} else {
			DingdongHelper.showToastText("\u5206\u4EAB\u9519\u8BEF:" + failMSg, Toast.LENGTH_SHORT);
		}
	}

}
