/*
 * Receives the result of loading the detail feed. A successful reply with at least one feed shows
 * the first feed in the list; anything else shows a prompt chosen by result code and logs the
 * error.
 */
package unnamed;

import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class FeedLoadCallback implements DingdongProtoManager.GetSingleOrListFeedsCallback {

	final DingdongDetailActivity activity;

	public FeedLoadCallback(DingdongDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFeeds(int srcCode, int result, String errMsg,
			boolean hasMore, ArrayList<DingdongFeedsData> feedsList) {
		// Success needs srcCode 1000, result 0 and a non-empty list; any feeds after the first are
		// ignored.
		if (1000 == srcCode && 0 == result && null != feedsList
				&& !feedsList.isEmpty()) {
			DingdongDetailActivity.showFeed(activity, feedsList.get(0));
		} else {
			String msg;
			// Result 132 and 130 pick their own messages, 130 formatted with the source type's
			// status string; any other code, including a success with an empty list, gives the
			// generic one.
			switch (result) {
			case 132:
				msg = activity.getString(2131559189);
				break;
			case 130:
				msg = activity.getString(2131559174,
						DingdongHelper.getStatusString(DingdongDetailActivity.getSrcType(activity)));
				break;
			default:
				msg = activity.getString(2131559126);
			}
			// Shown as prompt text in the activity rather than as a toast.
			DingdongDetailActivity.showPromptText(activity, msg);

			QLog.e(
					"DingdongBaseActivity",
					1,
					"load data error -> feeId[" + DingdongDetailActivity.getFeedId(activity) + "]"
							+ ",retCode[" + srcCode + "]" + ",result["
							+ result + "]" + ",errMsg[" + errMsg + "].");
		}
	}
}
