/*
 * Receives the server result of confirming the current feed. Success marks the feed as confirmed
 * by the current account; failure picks a message by result code, re-enables the confirm button,
 * shows a long toast and logs the error.
 */
package unnamed;

import android.widget.Toast;

import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class FeedConfirmCallback implements DingdongProtoManager.SetFeedsStateCallback {

	final DingdongDetailActivity activity;

	public FeedConfirmCallback(DingdongDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFeedsStateSet(int srcCode, int result,
			String errMsg, String feedId, int state,
			List<String> list1, List<String> list2) {
		// Success, meaning srcCode 1000 and result 0, passes the current account to markConfirmed.
		if (1000 == srcCode && 0 == result) {
			DingdongDetailActivity.markConfirmed(activity,
					activity.getAppInterface().getCurrentAccount());
		} else {
			String msg;
			// Result 68 gives a message formatted with the status string for the activity's source
			// type, 85 a fixed message, and any other code a generic one.
			switch (result) {
			case 68:
				msg = activity.getString(2131559173,
						DingdongHelper.getStatusString(DingdongDetailActivity.getSrcType(activity)));
				break;
			case 85:
				msg = activity.getString(2131559171);
				break;
			default:
				msg = activity.getString(2131559126);
			}
			// Turned back on so the user can try the confirmation again.
			DingdongDetailActivity.getConfirmButton(activity).setEnabled(true);
			DingdongHelper.showToastText(msg, Toast.LENGTH_LONG);

			QLog.e(
					"DingdongBaseActivity",
					1,
					"confirm error -> feedId[" + DingdongDetailActivity.getFeedId(activity) + "],"
							+ "retCode[" + srcCode + "],result[" + result
							+ "," + "errMsg[" + errMsg + "].");
		}
	}

}
