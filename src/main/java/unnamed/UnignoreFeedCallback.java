/*
 * Handles the reply to a state request that moves a feed from the ignored items back into
 * feedItems. On success it finds the first succeeded id among the ignored items and copies that
 * item's key into a fresh record. It clears the item's ignore flag, inserts it into feedItems by
 * create time and removes it from the ignored list. It then sends the record to the data proxy
 * manager with flag 0. On failure, result 68 gives a message with the failed feed's status, and
 * any other code gives a generic one.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.base.adapter.DingdongUinListAdapter;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongDataProxyManager;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

public class UnignoreFeedCallback
		implements DingdongProtoManager.SetFeedsStateCallback {
	final DingdongUinListAdapter adapter;

	public UnignoreFeedCallback(DingdongUinListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFeedsStateSet(int retCode, int result, String msg, String wording, int powerSetType,
			List<String> sucfeedsIdList, List<String> failedfeedsIdList) {
		String str = null;
		if ((1000 == retCode) && (result == 0)) {
			// Only the first succeeded id is applied; an empty list is just logged and nothing is
			// sent.
			if (sucfeedsIdList.size() > 0) {
				ArrayList listIds = new ArrayList();
				String idString = (String) sucfeedsIdList.get(0);
				int i = 0;

				while (i < DingdongUinListAdapter.getIgnoredItems(this.adapter).size()) {
					if (idString
							.equals(((DingdongUinListAdapter.DingdongFeedsItemData) DingdongUinListAdapter.getIgnoredItems(this.adapter).get(i)).feedId)) {
						DingdongFeedsData feed = new DingdongFeedsData();
						feed.feedId = ((DingdongUinListAdapter.DingdongFeedsItemData) DingdongUinListAdapter.getIgnoredItems(this.adapter).get(i)).feedId;
						feed.sourceId = ((DingdongUinListAdapter.DingdongFeedsItemData) DingdongUinListAdapter.getIgnoredItems(this.adapter).get(i)).sourceId;
						feed.sourceType = ((DingdongUinListAdapter.DingdongFeedsItemData) DingdongUinListAdapter.getIgnoredItems(this.adapter).get(i)).sourceType;
						listIds.add(feed);
						// keep the feed list ordered by descending create time
						int k = 0;
						// Uses the same descending create-time placement as the ignore path. With
						// feed times 8, 4 and a returning 6, k stops at 1 and the order becomes 8,
						// 6, 4.
						while ((k < this.adapter.feedItems.size())
								&& (((DingdongUinListAdapter.DingdongFeedsItemData) DingdongUinListAdapter.getIgnoredItems(this.adapter).get(i)).createTime < this.adapter.feedItems
										.get(k).createTime)) {
							k++;
						}
						((DingdongUinListAdapter.DingdongFeedsItemData) DingdongUinListAdapter.getIgnoredItems(this.adapter).get(i)).stateIgnoreFlag = 0;
						((ArrayList) this.adapter.feedItems).add(k, DingdongUinListAdapter.getIgnoredItems(this.adapter).get(i));
						// Removal from the ignored list has to come after the insert, because the
						// insert still reads the item through index i.
						DingdongUinListAdapter.getIgnoredItems(this.adapter).remove(i);
						this.adapter.notifyDataSetChanged();
						break;
					}
					i++;
				}

				// If no ignored item matched, listIds is empty and setFeedsIgnored is still called
				// with it.
				DingdongDataProxyManager dataProxyMgr = (DingdongDataProxyManager) this.adapter.activity
						.getAppInterface().getManager(10);
				if (dataProxyMgr == null)
					return;
				dataProxyMgr.setFeedsIgnored(listIds, 0, null);
			} else {
				QLog.e(DingdongUinListAdapter.TAG, 2, "unignorprotoCallBack sucfeedsIdList size is 0");
			}

		} else {
			int sourceType;
			switch (result) {
				case 68:
					String failedFeedId = null;

					if ((failedfeedsIdList != null) && (failedfeedsIdList.size() > 0)) {
						failedFeedId = (String) failedfeedsIdList.get(0);
					}
					// Unlike the ignore path, the source type is looked up in the ignored items,
					// where the feed still is after a failure. If there is no failed id, null is
					// passed.
					sourceType = DingdongUinListAdapter.getSourceType(this.adapter, DingdongUinListAdapter.getIgnoredItems(this.adapter),
							failedFeedId);
					str = this.adapter.activity.getString(R.string.dingdong_set_read_failed,
							new Object[]{ DingdongHelper.getStatusString(sourceType) });
					break;
				default:
					str = this.adapter.activity.getString(R.string.dingdong_set_state_failed);
					break;
			}

			DingdongHelper.showToastText(str, 0);
			QLog.e(DingdongUinListAdapter.TAG, 2, "unignorprotoCallBack  retcode:" + retCode + "result" + result);
		}
	}
}
