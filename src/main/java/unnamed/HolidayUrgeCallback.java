/*
 * Handles the engine's reply to urging a leave request. On result 0 it reports a tag and, only
 * while the screen is open, toasts success and refreshes the page. On any other result it shows
 * the failure text in a toast even when the screen is closing.
 */
package unnamed;

import android.widget.Toast;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalHolidayDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;

public class HolidayUrgeCallback implements IApprovalEngine.IResultCallback {
	final ApprovalHolidayDetailActivity activity;

	public HolidayUrgeCallback(ApprovalHolidayDetailActivity powerObj) {
		activity = powerObj;
	}

	@Override
	public void onResult(int result, String failMSg) {
		if (result == 0) {
			ApprovalUtil.reportClick("0X80062B9");

			if (!activity.isFinishing()) {
				// The toast and the refresh share one guard, so no success toast appears after the
				// screen has closed.
				DingdongHelper.showToastText("\u50AC\u529E\u6210\u529F" + failMSg, Toast.LENGTH_SHORT);
				activity.refreshPage();
			}
		} else {
			DingdongHelper.showToastText("\u50AC\u529E\u9519\u8BEF:" + failMSg, Toast.LENGTH_SHORT);
		}
	}

}
