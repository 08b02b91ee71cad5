/*
 * Receives the result of deleting the current feed. Success calls DingdongPluginHelper.a and
 * closes the detail activity; failure chooses a message by result code, re-enables the more
 * button, shows a short toast and logs the error.
 */
package unnamed;

import android.widget.Toast;

import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.DingdongPluginHelper;

public class FeedRecallCallback implements DingdongProtoManager.AddOrDelFeedCallback {

	final DingdongDetailActivity activity;

	public FeedRecallCallback(DingdongDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFeedChanged(int srcCode, int result,
			String errMsg, String feedId) {
		if (1000 == srcCode && 0 == result) {
			DingdongPluginHelper.a(DingdongDetailActivity.getSrcType(activity),
					"0X8005EB6", DingdongDetailActivity.getEnterSrcType(activity));
			// Closes the detail screen, since its feed is gone.
			activity.finish();
		} else {
			String msg;
			// Result 68 gives a message formatted with the source type's status string, 85 a fixed
			// message, and any other code a generic one.
			switch (result) {
			case 68:
				msg = activity.getString(2131559172, DingdongHelper.getStatusString(DingdongDetailActivity.getSrcType(activity)));
				break;
			case 85:
				msg = activity.getString(2131559171);
				break;
			default:
				msg = activity.getString(2131559126);
			}
			// Undoes the disabling done in FeedActionSheetListener before the delete was sent, so
			// the user can retry.
			DingdongDetailActivity.getMoreButton(activity).setEnabled(true);
			DingdongHelper.showToastText(msg, Toast.LENGTH_SHORT);

			QLog.e(
					"DingdongBaseActivity",
					1,
					"recall error -> feedId[" + feedId + "]" + ",retCode["
							+ srcCode + "]" + "result[" + result + ","
							+ "errMsg[" + errMsg + "].");
		}
	}
}
