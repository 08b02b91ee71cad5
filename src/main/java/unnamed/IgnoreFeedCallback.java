/*
 * Handles the reply to a state request that takes a feed out of feedItems. On success it finds the
 * first succeeded id in feedItems and copies that item's key into a fresh record. Unless the
 * adapter is single-section, it also flags the item as ignored and inserts it into the ignored
 * items by create time. It then removes the item, refreshes, and passes the record to the data
 * proxy manager with flag 1. Failures become a toast and a log line.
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

public class IgnoreFeedCallback
		implements DingdongProtoManager.SetFeedsStateCallback {
	final DingdongUinListAdapter adapter;

	public IgnoreFeedCallback(DingdongUinListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFeedsStateSet(int retCode, int result, String msg, String wording, int powerSetType,
			List<String> sucfeedsIdList, List<String> failedfeedsIdList) {
		String str = null;
		if ((1000 == retCode) && (result == 0)) {
			// Only sucfeedsIdList.get(0) is applied, and any further ids are left alone. An empty
			// list is only logged.
			if (sucfeedsIdList.size() > 0) {
				String idString = (String) sucfeedsIdList.get(0);
				int i = 0;
				ArrayList changedFeeds = new ArrayList();
				// changedFeeds holds a copy of the key fields, not the list item itself. If no
				// item matches, it stays empty and setFeedsIgnored is still called with it.
				DingdongFeedsData feed = new DingdongFeedsData();
				while (i < this.adapter.feedItems.size()) {
					if (idString.equals(((DingdongFeedsData) this.adapter.feedItems.get(i)).feedId)) {
						feed.feedId = ((DingdongFeedsData) this.adapter.feedItems.get(i)).feedId;
						feed.sourceId = ((DingdongFeedsData) this.adapter.feedItems.get(i)).sourceId;
						feed.sourceType = ((DingdongFeedsData) this.adapter.feedItems.get(i)).sourceType;
						changedFeeds.add(feed);
						if (!this.adapter.singleSection) {
							// keep the ignored list ordered by descending create time
							int k = 0;
							// Skips every ignored item created later than this one, so the feed
							// lands before the first item with an equal or older time. For
							// example, existing times 9, 7, 3 and a new 5 give k = 2, so the list
							// becomes 9, 7, 5, 3.
							while ((k < DingdongUinListAdapter.getIgnoredItems(this.adapter).size())
									&& (this.adapter.feedItems.get(i).createTime < ((DingdongUinListAdapter.DingdongFeedsItemData) DingdongUinListAdapter
											.getIgnoredItems(this.adapter).get(k)).createTime)) {
								k++;
							}

							((DingdongFeedsData) this.adapter.feedItems.get(i)).stateIgnoreFlag = 1;
							DingdongUinListAdapter.getIgnoredItems(this.adapter).add(k,
									this.adapter.feedItems.get(i));
						}
						// In single-section mode the feed is removed without being kept in the
						// ignored list.
						this.adapter.feedItems.remove(i);
						this.adapter.notifyDataSetChanged();
						break;
					}
					i++;
				}

				DingdongDataProxyManager dataProxyMgr = (DingdongDataProxyManager) this.adapter.activity
						.getAppInterface().getManager(10);
				if (dataProxyMgr == null)
					return;
				dataProxyMgr.setFeedsIgnored(changedFeeds, 1, null);
			} else {
				QLog.e(DingdongUinListAdapter.TAG, 2, "ignorprotoCallBack sucfeedsIdList size is 0");
			}

		} else {
			int sourceType;
			switch (result) {
				case 68:
					String errorFeedId = null;

					// Uses the first failed id when there is one. Otherwise a null id is passed to
					// getSourceType.
					if ((failedfeedsIdList != null) && (failedfeedsIdList.size() > 0)) {
						errorFeedId = (String) failedfeedsIdList.get(0);
					}

					// The failed feed's source type is looked up in feedItems, the list the feed
					// was in before the request.
					sourceType = DingdongUinListAdapter.getSourceType(this.adapter, this.adapter.feedItems,
							errorFeedId);
					str = this.adapter.activity.getString(R.string.dingdong_set_read_failed,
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
