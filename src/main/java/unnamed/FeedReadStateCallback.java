/*
 * Logs a failed request that sets the read state of the current feed; a successful reply does
 * nothing.
 */
package unnamed;

import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class FeedReadStateCallback implements DingdongProtoManager.SetFeedsStateCallback {

	final DingdongDetailActivity activity;

	public FeedReadStateCallback(DingdongDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFeedsStateSet(int srcCode, int result,
			String errMsg, String feedId, int state,
			List<String> list1, List<String> list2) {
		// Failure means any srcCode other than 1000 or any non-zero result; it is only logged, so
		// the user sees nothing.
		if (1000 != srcCode || 0 != result) {
			QLog.e(
					"DingdongBaseActivity",
					1,
					"setReadState error -> feedId[" + DingdongDetailActivity.getFeedId(activity) + "]" + ",retCode["
							+ srcCode + "]," + "result["
							+ result + "]," + "errMsg[" + errMsg + "].");
		}
	}
}
