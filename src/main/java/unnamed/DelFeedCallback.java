/*
 * Receives the result of a feed delete request. On success it removes the first item in the
 * adapter's feedItems whose feedId matches and refreshes the list. On failure it picks a message
 * from the result code, shows it as a toast and logs both codes.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.base.adapter.DingdongUinListAdapter;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

public class DelFeedCallback
		implements DingdongProtoManager.AddOrDelFeedCallback {
	final DingdongUinListAdapter adapter;

	public DelFeedCallback(DingdongUinListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFeedChanged(int retCode, int result, String msg, String feedId) {
		String str = null;
		// Success needs both retCode 1000 and result 0; any other pair goes to the error branch. A
		// feedId that is not in the list leaves the list unchanged.
		if ((1000 == retCode) && (result == 0)) {
			for (int i = 0; i < this.adapter.feedItems.size(); i++) {
				if (feedId.equals(((DingdongFeedsData) this.adapter.feedItems.get(i)).feedId)) {
					this.adapter.feedItems.remove(i);
					this.adapter.notifyDataSetChanged();
					break;
				}
			}
		} else {
			int sourceType;
			switch (result) {
				case 85:
					str = this.adapter.activity.getString(R.string.dingdong_feed_notexist);
					break;
				case 68:
					// The failing feed's source type is looked up in feedItems so the message can
					// include its status string.
					sourceType = DingdongUinListAdapter.getSourceType(this.adapter, this.adapter.feedItems,
							feedId);
					str = this.adapter.activity.getString(R.string.dingdong_delete_failed,
							new Object[]{ DingdongHelper.getStatusString(sourceType) });
					break;
				default:
					str = this.adapter.activity.getString(R.string.dingdong_set_state_failed);
					break;
			}

			DingdongHelper.showToastText(str, 0);
			QLog.e(DingdongUinListAdapter.TAG, 2, "delCallBack  retcode:" + retCode + "result" + result);
		}
	}
}
