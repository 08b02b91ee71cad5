/*
 * Handles the engine's reply to submitting a new leave request. On success it reports a general
 * submit tag, an extra tag when the open type is 1, and a tag chosen by the selected leave type.
 * Then, if the form is still open, it opens the detail screen for the new session, returns result
 * 1000 with the launch intent, and closes with a slide animation. On failure the submit state is
 * reset and the error shown.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.activity.ApprovalHolidayDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class HolidaySubmitCallback implements IApprovalEngine.IOperatorCallback {
	final ApprovalHolidayActivity activity;

	public HolidaySubmitCallback(ApprovalHolidayActivity powerObj) {
		activity = powerObj;
	}

	@Override
	public void onOperated(int errorCode, String errorMsg, IApproval<?> approval) {
		if (0 == errorCode) {
			ApprovalUtil.reportClick("0X80062B0");

			if (1 == activity.getOpenType()) {
				ApprovalUtil.reportClick("0X80066E7");
			}

			// report the selected type, if it has a tag
			int idx = ApprovalHolidayActivity.getTypeChooseView(activity).getSelectedIndex();
			// Only indices inside the tag array are reported; with 5 entries, index 4 reports
			// errorCodes[4] and index 5 reports nothing.
			if (idx < ApprovalDefine.errorCodes.length) {
				ApprovalUtil.reportClick(ApprovalDefine.errorCodes[idx]);
			}

			if (!activity.isFinishing()) {
				Intent holidayIntent = new Intent(activity, ApprovalHolidayDetailActivity.class);
				// On success approval must not be null, since its session id is read here to open
				// the new request.
				holidayIntent.putExtra("sessionid", approval.getSessionId());
				activity.startActivity(holidayIntent);

				Intent dataIntent = activity.getIntent();
				activity.setResult(1000, dataIntent);
				activity.finish();
				// Called right after finish() so the given animations apply to this screen's exit.
				activity.overridePendingTransition(R.anim.anim_request_right_in, R.anim.anim_request_right_out);
			}
			// Returning here keeps the success path from falling through to the reset and error
			// toast below.
			return;
		}

		activity.resetSubmitState();

		DingdongHelper.showToastText(errorMsg, Toast.LENGTH_SHORT);
	}

}
