/*
 * Applies feed change notifications carried in an Intent to the feed list adapter. Each change is
 * matched by feed id, source id and source type, first among the adapter's visible feedItems and
 * then among its ignored items. With push protocol 2, change type 3 marks the feed read and
 * forwards a read request to the data proxy manager. Type 6 removes one feed, and type 7 removes
 * every feed named in a parcelable index list. With push protocol 1, types 1 and 2 mark the
 * sender's concern entry as confirmed and recompute the feed's concern names. The adapter is
 * redrawn after local changes.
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
import java.util.Iterator;

public class FeedsChangeObserver implements DingdongObserver
{
  final DingdongUinListAdapter adapter;

  public FeedsChangeObserver(DingdongUinListAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public boolean acceptsNotification(Object key)
  {
    // Compares references; it matches a key boxed through Integer.valueOf or autoboxing, since
    // Java caches small Integer values.
    return key == Integer.valueOf(1);
  }
  
  @Override
  public void onNotified(Object data)
  {
    Intent intent = (Intent)data;
    int sourceType = intent.getExtras().getInt("_source_type_");
    String sourceId = intent.getExtras().getString("_source_id_");
    String fromUin = intent.getExtras().getString("_from_uin_");
    int changedType = intent.getExtras().getInt("_changed_type_");
    String feedId = intent.getExtras().getString("_feed_id_");
    int pushProto = intent.getExtras().getInt("_push_proto_");
    // Shared by the type 6, type 7 and protocol 1 branches to record that a matching item was
    // found or changed.
    boolean flag = false;
    if (pushProto == 2)
    {
      if (changedType == 3)
      {
        DingdongFeedsData found = null;
        Iterator iterator = this.adapter.feedItems.iterator();
        while (iterator.hasNext())
        {
          DingdongFeedsData item = (DingdongFeedsData)iterator.next();
          // Only the first feed matching all three keys is marked read.
          if ((item.feedId.equals(feedId)) && (item.sourceId.equals(sourceId)) && (item.sourceType == sourceType))
          {
            item.stateReadFlag = 1;
            this.adapter.notifyDataSetChanged();
            found = item;
            break;
          }
        }
        // The ignored list is searched only when no visible feed matched.
        if (found == null)
        {
          Iterator localIterator = DingdongUinListAdapter.getIgnoredItems(this.adapter).iterator();
          while (localIterator.hasNext())
          {
            DingdongFeedsData item = (DingdongFeedsData)localIterator.next();
            if ((item.feedId.equals(feedId)) && (item.sourceId.equals(sourceId)) && (item.sourceType == sourceType))
            {
              item.stateReadFlag = 1;
              this.adapter.notifyDataSetChanged();
              break;
            }
          }
        }
        // The read request is sent whether or not a local feed matched, and it carries just the
        // three keys.
        ArrayList readList = new ArrayList();
        DingdongFeedsData readData = new DingdongFeedsData();
        readData.sourceId = sourceId;
        readData.sourceType = sourceType;
        readData.feedId = feedId;
        readList.add(readData);
        DingdongDataProxyManager manager = (DingdongDataProxyManager)this.adapter.activity.getAppInterface().getManager(10);
        // Without the data proxy manager, the read state stays local only.
        if (manager == null)
          return;
        manager.setFeedsRead(readList, null);
      }
      else if (changedType == 6)
      {
        int m = 0;
        while (m < this.adapter.feedItems.size()) {
          DingdongFeedsData item = (DingdongFeedsData)this.adapter.feedItems.get(m);
          if ((item.feedId.equals(feedId)) && (item.sourceId.equals(sourceId)) && (item.sourceType == sourceType))
          {
            flag = true;
            // Removing by index and breaking at once avoids the index shift that would skip the
            // next element.
            this.adapter.feedItems.remove(m);
            this.adapter.notifyDataSetChanged();
            break;
          }
          m++;
        }
        // Ignored items are scanned only when nothing was removed from the visible list.
        if (!flag) {
          for (m = 0; m < DingdongUinListAdapter.getIgnoredItems(this.adapter).size(); m++)
          {
            DingdongFeedsData item = (DingdongFeedsData)DingdongUinListAdapter.getIgnoredItems(this.adapter).get(m);
            if ((item.feedId.equals(feedId)) && (item.sourceId.equals(sourceId)) && (item.sourceType == sourceType))
            {
              DingdongUinListAdapter.getIgnoredItems(this.adapter).remove(m);
              this.adapter.notifyDataSetChanged();
              break;
            }
          }
        }
      }
      else if (changedType == 7)
      {
        // Each entry names one feed to delete; a null or empty list deletes nothing and is only
        // logged.
        ArrayList delIndexList = intent.getExtras().getParcelableArrayList("_del_index_list_");
        if ((delIndexList != null) && (delIndexList.size() > 0))
        {
          Iterator indexIterator = delIndexList.iterator();
          while (indexIterator.hasNext())
          {
            DingdongPluginBizObserver.TempLiteMailIndexInfo info = (DingdongPluginBizObserver.TempLiteMailIndexInfo)indexIterator.next();
            boolean removed = false;
            int n = 0;
            while (n < this.adapter.feedItems.size())
            {
              DingdongFeedsData item = (DingdongFeedsData)this.adapter.feedItems.get(n);
              // The entry's source id is turned into its string form with "" + so it can be
              // compared with the feed's sourceId string.
              if ((item != null) && (item.feedId.equals(info.feedId)) && (item.sourceId.equals("" + info.sourceId)) && (item.sourceType == info.sourceType))
              {
                removed = true;
                this.adapter.feedItems.remove(n);
                // flag stays true for the rest of the loop, so one removal from any entry is
                // enough to trigger the single redraw below.
                if (!flag) {
                  flag = true;
                }
                break;
              }
              n++;
            }

            // Not in the visible list: look for it in the ignored list.
            if (!removed)
            {
              n = 0;
              while (n < DingdongUinListAdapter.getIgnoredItems(this.adapter).size())
              {
                DingdongFeedsData item = (DingdongFeedsData)DingdongUinListAdapter.getIgnoredItems(this.adapter).get(n);
                if ((item != null) && (item.feedId.equals(info.feedId)) && (item.sourceId.equals("" + info.sourceId)) && (item.sourceType == info.sourceType))
                {
                  DingdongUinListAdapter.getIgnoredItems(this.adapter).remove(n);
                  if (!flag) {
                    flag = true;
                  }
                  break;
                }
                n++;
              }
              if ((flag) && (QLog.isColorLevel())) {
                QLog.i(DingdongUinListAdapter.TAG, 2, "del index exists ignore list.");
              }
            }
          }
        }
        else if (QLog.isColorLevel())
        {
          QLog.i(DingdongUinListAdapter.TAG, 2, "no del index list.");
        }
        // Deletions in this branch redraw once after all entries are processed, unlike types 3 and
        // 6, which redraw at each match.
        if (flag) {
          this.adapter.notifyDataSetChanged();
        } else if (QLog.isColorLevel()) {
          QLog.i(DingdongUinListAdapter.TAG, 2, "no item need del.");
        }
      }
    }
    
    if ((pushProto == 1) && ((changedType == 1) || (changedType == 2)))
    {
      Iterator m = this.adapter.feedItems.iterator();
      while (m.hasNext())
      {
        DingdongUinListAdapter.DingdongFeedsItemData item = (DingdongUinListAdapter.DingdongFeedsItemData)m.next();
        // Only the first feed matching the three keys is examined; the loop ends after it whether
        // or not the sender was found.
        if ((item.feedId.equals(feedId)) && (item.sourceId.equals(sourceId)) && (item.sourceType == sourceType))
        {
          Iterator uinIterator = item.listConcernUin.iterator();
          while (uinIterator.hasNext())
          {
            DingdongConcernUinEntity entity = (DingdongConcernUinEntity)uinIterator.next();
            if (entity.concernUin.equals(fromUin))
            {
              // Marks this sender's concern as confirmed. toItemData then rebuilds the display
              // names from the updated entries, and only the two name fields are copied back onto
              // the item.
              entity.confirmTime = 1;
              DingdongUinListAdapter.DingdongFeedsItemData itemData = this.adapter.toItemData(item);
              item.concernName = itemData.concernName;
              item.concernNameEnd = itemData.concernNameEnd;
              this.adapter.notifyDataSetChanged();
              flag = true;
              break;
            }
          }
          // Only the first matching feed is checked.
          break;
        }
      }
      // flag is still false when a visible feed matched but had no entry for fromUin, so the
      // ignored list is searched in that case too.
      if (!flag)
      {
        Iterator ignoredIterator = DingdongUinListAdapter.getIgnoredItems(this.adapter).iterator();
        while (ignoredIterator.hasNext())
        {
          DingdongUinListAdapter.DingdongFeedsItemData item = (DingdongUinListAdapter.DingdongFeedsItemData)ignoredIterator.next();
          if ((item.feedId.equals(feedId)) && (item.sourceId.equals(sourceId)) && (item.sourceType == sourceType))
          {
            Iterator uinIterator = item.listConcernUin.iterator();
            while (uinIterator.hasNext())
            {
              DingdongConcernUinEntity entity = (DingdongConcernUinEntity)uinIterator.next();
              if (entity.concernUin.equals(fromUin))
              {
                entity.confirmTime = 1;
                DingdongUinListAdapter.DingdongFeedsItemData itemData = this.adapter.toItemData(item);
                item.concernName = itemData.concernName;
                item.concernNameEnd = itemData.concernNameEnd;
                this.adapter.notifyDataSetChanged();
                return;
              }
            }
            // The method returns after the first matching ignored feed, whether or not the sender
            // was found.
            return;
          }
        }
      }
    }
  }
}
