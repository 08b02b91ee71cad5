/*
 * Patches the group list adapter's items in place when a feed change is pushed. Each notification
 * is an Intent whose extras carry the feed key (source type, source id, feed id), a change type
 * and a push protocol, and acceptsNotification admits only type 1. With protocol 2, change 3 sets
 * stateReadFlag on the matching feed and sends a read record to the data proxy manager, and change
 * 6 removes the matching item. With protocol 1, change 1 or 2 sets confirmTime on one concern
 * entry and recomputes the item's concern names.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongObserver;
import com.sydatra.business.base.adapter.DingdongGroupListAdapter;
import com.sydatra.data.DingdongConcernUinEntity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongDataProxyManager;

import java.util.ArrayList;
import java.util.Iterator;

public class FeedChangeObserver
		implements DingdongObserver {
	final DingdongGroupListAdapter adapter;

	public FeedChangeObserver(DingdongGroupListAdapter adapter) {
		this.adapter = adapter;
	}

	// Applies a pushed feed change to the matching item of the list
	@Override
	public void onNotified(Object notification) {
		Intent intent = (Intent) notification;
		int sourceType = intent.getExtras().getInt("_source_type_");
		String sourceId = intent.getExtras().getString("_source_id_");
		String findUin = intent.getExtras().getString("_from_uin_");
		int changedType = intent.getExtras().getInt("_changed_type_");
		String feedId = intent.getExtras().getString("_feed_id_");
		int pushProto = intent.getExtras().getInt("_push_proto_");
		if (pushProto == 2) {
			if (changedType == 3) {
				DingdongFeedsData feed;
				Iterator iter = adapter.items.iterator();
				// Linear search for the first item that matches all three key parts; feed ends as
				// null when none does.
				do {
					if (!iter.hasNext()) {
						feed = null;
						break;
					}
					feed = (DingdongFeedsData) iter.next();
				} while (!feed.feedId.equals(feedId) || !feed.sourceId.equals(sourceId) || feed.sourceType != sourceType);
				if (feed != null) {
					feed.stateReadFlag = 1;
					adapter.notifyDataSetChanged();
				}
				// The read record is sent even when no list item matched, because it is built from
				// the pushed key alone.
				ArrayList readList = new ArrayList();
				DingdongFeedsData readFeed = new DingdongFeedsData();
				readFeed.sourceId = sourceId;
				readFeed.sourceType = sourceType;
				readFeed.feedId = feedId;
				readList.add(readFeed);
				DingdongDataProxyManager dataProxyMgr = (DingdongDataProxyManager) adapter.activity.getAppInterface()
						.getManager(10);
				// Returning here skips nothing else: changedType 3 rules out the removal branch,
				// and pushProto 2 rules out the protocol-1 branch.
				if (dataProxyMgr == null)
					return;
				dataProxyMgr.setFeedsRead(readList, null);
			}
			if (changedType == 6) {
				for (int i = 0; i < adapter.items.size(); i++) {
					DingdongFeedsData item = (DingdongFeedsData) adapter.items.get(i);
					if (item.feedId.equals(feedId) && item.sourceId.equals(sourceId)
							&& item.sourceType == sourceType) {
						adapter.items.remove(i);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
		if (pushProto == 1 && (changedType == 1 || changedType == 2)) {
			DingdongGroupListAdapter.DingdongFeedsItemData feed;
			Iterator iter = adapter.items.iterator();
			// Here items are read as DingdongFeedsItemData, which carries listConcernUin. If no
			// feed or no concern uin matches, the method returns without a refresh.
			do {
				if (!iter.hasNext())
					return;
				feed = (DingdongGroupListAdapter.DingdongFeedsItemData) iter.next();
			} while (!feed.feedId.equals(feedId) || !feed.sourceId.equals(sourceId) || feed.sourceType != sourceType);
			DingdongConcernUinEntity media;
			Iterator concernIter = feed.listConcernUin.iterator();
			do {
				if (!concernIter.hasNext())
					return;
				media = (DingdongConcernUinEntity) concernIter.next();
			} while (!media.concernUin.equals(findUin));
			// Only the first concern entry whose uin equals the pushed from-uin is changed. The
			// name fields are then copied back from toItemData's result for the same feed.
			media.confirmTime = 1;
			DingdongGroupListAdapter.DingdongFeedsItemData itemData = adapter.toItemData(feed);
			feed.concernName = itemData.concernName;
			feed.concernNameEnd = itemData.concernNameEnd;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean acceptsNotification(Object notifyType) {
		return ((Integer) notifyType).intValue() == 1;
	}

}
