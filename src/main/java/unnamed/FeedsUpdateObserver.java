/*
 * Applies pushed feed changes, delivered as an Intent, to the feed adapter's visible items and its
 * ignored items, matching each feed on feedId, sourceId and sourceType. Under push proto 2, change
 * type 3 marks a feed read and reports it through DingdongDataProxyManager, type 6 removes one
 * feed, and type 7 removes every feed named in a list of indexes. Under push proto 1, change types
 * 1 and 2 mark one concerned user of a feed as confirmed and rebuild the feed's concern names. In
 * each case the ignored list is searched only when the visible one brought no change.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongObserver;
import com.sydatra.business.base.adapter.DingdongUinListAdapter;
import com.sydatra.data.DingdongConcernUinEntity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongDataProxyManager;
import com.tencent.mobileqq.app.utils.DingdongPluginBizObserver;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class FeedsUpdateObserver implements DingdongObserver {
    final DingdongUinListAdapter adapter;

    public FeedsUpdateObserver(DingdongUinListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean acceptsNotification(Object notification) {
        return notification == Integer.valueOf(1);
    }

    @Override
    public void onNotified(Object notification) {
        Intent intent = (Intent) notification;
        // getExtras() must be non-null; an absent int key reads as 0 and an absent string as null,
        // which then matches no feed.
        int sourceType = intent.getExtras().getInt("_source_type_");
        String sourceId = intent.getExtras().getString("_source_id_");
        String fromUin = intent.getExtras().getString("_from_uin_");
        int changedType = intent.getExtras().getInt("_changed_type_");
        String feedId = intent.getExtras().getString("_feed_id_");
        int pushProto = intent.getExtras().getInt("_push_proto_");
        if (2 == pushProto) {
            if (3 == changedType) {
                // mark the feed as read in the visible list
                DingdongFeedsData readData = null;
                // Only the first match is marked; readData records whether the visible list had
                // one, so the ignored list is searched only on a miss.
                for (DingdongUinListAdapter.DingdongFeedsItemData data : this.adapter.feedItems) {
                    if (data.feedId.equals(feedId) && data.sourceId.equals(sourceId) && data.sourceType == sourceType) {
                        data.stateReadFlag = 1;
                        this.adapter.notifyDataSetChanged();
                        readData = data;
                        break;
                    }
                }
                if (readData == null) {
                    for (Object item : DingdongUinListAdapter.getIgnoredItems(this.adapter)) {
                        DingdongFeedsData data = (DingdongFeedsData) item;
                        if (data.feedId.equals(feedId) && data.sourceId.equals(sourceId) && data.sourceType == sourceType) {
                            data.stateReadFlag = 1;
                            this.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                // The read report is sent whether or not the feed was found in either list; its
                // key object carries only sourceId, sourceType and feedId.
                ArrayList<DingdongFeedsData> readList = new ArrayList<>();
                DingdongFeedsData readKey = new DingdongFeedsData();
                readKey.sourceId = sourceId;
                readKey.sourceType = sourceType;
                readKey.feedId = feedId;
                readList.add(readKey);
                DingdongDataProxyManager manager = (DingdongDataProxyManager) this.adapter.activity.getAppInterface().getManager(10);
                // Without manager 10 the local marking stands but no read report is sent.
                if (manager == null) {
                    return;
                }
                manager.setFeedsRead(readList, null);
            } else if (6 == changedType) {
                // Breaking right after remove(i) keeps the loop from moving past the element
                // shifted into position i.
                boolean removed = false;
                for (int i = 0; i < this.adapter.feedItems.size(); i++) {
                    DingdongFeedsData data = this.adapter.feedItems.get(i);
                    if (data.feedId.equals(feedId) && data.sourceId.equals(sourceId) && data.sourceType == sourceType) {
                        removed = true;
                        this.adapter.feedItems.remove(i);
                        this.adapter.notifyDataSetChanged();
                        break;
                    }
                }
                if (!removed) {
                    // Example: a feed absent from the visible list but third in the ignored list
                    // is removed at index 2 and the list redrawn.
                    for (int i = 0; i < DingdongUinListAdapter.getIgnoredItems(this.adapter).size(); i++) {
                        DingdongFeedsData data = (DingdongFeedsData) DingdongUinListAdapter.getIgnoredItems(this.adapter).get(i);
                        if (data.feedId.equals(feedId) && data.sourceId.equals(sourceId) && data.sourceType == sourceType) {
                            DingdongUinListAdapter.getIgnoredItems(this.adapter).remove(i);
                            this.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            } else if (7 == changedType) {
                // set once any item was removed from either list
                boolean changed = false;
                // Each entry's feedId, the string form of its sourceId and its sourceType are compared
                // with the item's.
                ArrayList<DingdongPluginBizObserver.TempLiteMailIndexInfo> indexList = intent.getExtras().getParcelableArrayList("_del_index_list_");
                if (indexList != null && indexList.size() > 0) {
                    for (DingdongPluginBizObserver.TempLiteMailIndexInfo info : indexList) {
                        boolean found = false;
                        int index = 0;
                        // index advances only on a mismatch and the loop breaks after a removal,
                        // so each index entry removes at most one visible item.
                        while (index < this.adapter.feedItems.size()) {
                            DingdongFeedsData data = this.adapter.feedItems.get(index);
                            // Example: an entry with sourceId 42 matches an item whose sourceId is
                            // "42"; a null item is skipped rather than compared.
                            if (data == null || !data.feedId.equals(info.feedId) || !data.sourceId.equals("" + info.sourceId) || data.sourceType != info.sourceType) {
                                index++;
                            } else {
                                this.adapter.feedItems.remove(index);
                                if (!changed) {
                                    changed = true;
                                }
                                found = true;
                                break;
                            }
                        }
                        // The ignored list is searched only when this entry removed nothing from
                        // the visible list.
                        if (!found) {
                            index = 0;
                            while (index < DingdongUinListAdapter.getIgnoredItems(this.adapter).size()) {
                                DingdongFeedsData data = (DingdongFeedsData) DingdongUinListAdapter.getIgnoredItems(this.adapter).get(index);
                                if (data == null || !data.feedId.equals(info.feedId) || !data.sourceId.equals("" + info.sourceId) || data.sourceType != info.sourceType) {
                                    index++;
                                } else {
                                    DingdongUinListAdapter.getIgnoredItems(this.adapter).remove(index);
                                    if (!changed) {
                                        changed = true;
                                    }
                                    break;
                                }
                            }
                            // changed is shared across entries, so this log can also appear when
                            // an earlier entry removed a visible item and this one removed
                            // nothing.
                            if (changed && QLog.isColorLevel()) {
                                QLog.i(DingdongUinListAdapter.TAG, 2, "del index exists ignore list.");
                            }
                        }
                    }
                } else if (QLog.isColorLevel()) {
                    QLog.i(DingdongUinListAdapter.TAG, 2, "no del index list.");
                }
                // A single redraw covers every removal made for the index list.
                if (changed) {
                    this.adapter.notifyDataSetChanged();
                } else if (QLog.isColorLevel()) {
                    QLog.i(DingdongUinListAdapter.TAG, 2, "no item need del.");
                }
            }
        }
        if (1 == pushProto && (1 == changedType || 2 == changedType)) {
            // only the first feed with matching keys in the visible list is checked
            boolean updated = false;
            for (DingdongUinListAdapter.DingdongFeedsItemData data : this.adapter.feedItems) {
                if (data.feedId.equals(feedId) && data.sourceId.equals(sourceId) && data.sourceType == sourceType) {
                    // Inside the matched feed, only the first concern entry whose concernUin
                    // equals fromUin gets confirmTime 1; toItemData then builds item data from
                    // which only concernName and concernNameEnd are copied back.
                    for (DingdongConcernUinEntity entity : data.listConcernUin) {
                        if (entity.concernUin.equals(fromUin)) {
                            entity.confirmTime = 1;
                            DingdongUinListAdapter.DingdongFeedsItemData names = this.adapter.toItemData(data);
                            data.concernName = names.concernName;
                            data.concernNameEnd = names.concernNameEnd;
                            this.adapter.notifyDataSetChanged();
                            updated = true;
                            break;
                        }
                    }
                    // This break ends the search after the first matching feed even when no
                    // concern entry matched, leaving updated false so the ignored list is tried as
                    // well.
                    break;
                }
            }
            if (!updated) {
                for (Object item : DingdongUinListAdapter.getIgnoredItems(this.adapter)) {
                    // Each ignored item must be a DingdongFeedsItemData here, or the cast throws.
                    DingdongUinListAdapter.DingdongFeedsItemData data = (DingdongUinListAdapter.DingdongFeedsItemData) item;
                    if (data.feedId.equals(feedId) && data.sourceId.equals(sourceId) && data.sourceType == sourceType) {
                        for (DingdongConcernUinEntity entity : data.listConcernUin) {
                            if (entity.concernUin.equals(fromUin)) {
                                entity.confirmTime = 1;
                                DingdongUinListAdapter.DingdongFeedsItemData names = this.adapter.toItemData(data);
                                data.concernName = names.concernName;
                                data.concernNameEnd = names.concernNameEnd;
                                this.adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        // The method returns at the first ignored feed with matching keys, whether
                        // or not its concern list held fromUin.
                        return;
                    }
                }
            }
        }
    }
}
