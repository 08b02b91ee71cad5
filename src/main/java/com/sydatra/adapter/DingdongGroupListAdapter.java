package com.sydatra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.base.DingdongObserver;
import com.sydatra.data.DingdongAttachmentEntity;
import com.sydatra.data.DingdongConcernUinEntity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongObservableManager;
import com.sydatra.manager.DingdongProtoManager$AddOrDelFeedCallback;
import com.sydatra.util.DingdongHelper;
import com.sydatra.widget.DingdongHeadImageView;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SingleLineTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.GroupListFeedCallback;
import unnamed.GroupListItemClickListener;
import unnamed.GroupListObserver;

/**
 * Adapter for the feed list. Each feed is turned into item data with its display strings ready
 * when it is added. The observer is registered as soon as the adapter is built.
 */
public class DingdongGroupListAdapter extends BaseAdapter
{
  public static String TAG = "DingdongGroupListAdapter";
  public String logTag = "Dingdong";
  public final ArrayList<DingdongGroupListAdapter$DingdongFeedsItemData> items = new ArrayList();
  protected LayoutInflater layoutInflater;
  public DingdongBaseActivity activity;
  View.OnClickListener itemClickListener = new GroupListItemClickListener(this);
  public DingdongProtoManager$AddOrDelFeedCallback addOrDelFeedCallback = new GroupListFeedCallback(this);

  public DingdongObserver observer = new GroupListObserver(this);

  public DingdongGroupListAdapter(DingdongBaseActivity activity)
  {
    this.activity = activity;
    this.layoutInflater = LayoutInflater.from(this.activity);
    registerObserver();
  }

  /**
   * A null list leaves the current items and view as they are. Otherwise the items are replaced in
   * the order given.
   */
  public void setItems(ArrayList feeds, boolean flag)
  {
    if (feeds != null)
    {
      this.items.clear();
      Iterator iterator = feeds.iterator();
      while (iterator.hasNext())
      {
        DingdongFeedsData feed = (DingdongFeedsData)iterator.next();
        DingdongGroupListAdapter$DingdongFeedsItemData itemData = toItemData(feed);
        this.items.add(itemData);
      }
      notifyDataSetChanged();
    }
  }

  /**
   * Appends to the current items and does not clear them first, so repeated merges keep earlier
   * entries.
   */
  public void mergeItems(ArrayList feeds, boolean flag)
  {
    if (feeds != null)
    {
      Iterator iterator = feeds.iterator();
      // only leading entries that are already present are skipped
      boolean leading = true;
      while (iterator.hasNext())
      {
        DingdongFeedsData feed = (DingdongFeedsData)iterator.next();
        DingdongGroupListAdapter$DingdongFeedsItemData itemData = toItemData(feed);
        if ((leading) && (indexOfFeed(feed.feedId) != -1))
        {
          QLog.i(this.logTag, 2, "merge unignore data list");
          continue;
        }
        this.items.add(itemData);
        leading = false;
      }
      notifyDataSetChanged();
    }
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  /**
   * Linear scan that returns the first match, or -1 if none. A null feedId throws
   * NullPointerException.
   */
  public int indexOfFeed(String feedId)
  {
    for (int i = 0; i < this.items.size(); i++)
    {
      if (feedId.equals(this.items.get(i).feedId))
        return i;
    }
    return -1;
  }

  /**
   * The id is the row position, so ids change whenever items are inserted or removed ahead of a
   * row.
   */
  public long getItemId(int position)
  {
    return position;
  }

  /**
   * lastPosition is inclusive and is clamped to the list size; a negative value gives an empty
   * list. Only unread feeds the user is concerned in and did not send are collected.
   */
  public ArrayList getUnreadFeedIdsUpTo(int lastPosition)
  {
    ArrayList feedIds = new ArrayList();
    if (this.items.size() > 0)
    {
      for (int i = 0; (i <= lastPosition) && (i < this.items.size()); i++)
      {
        DingdongGroupListAdapter$DingdongFeedsItemData itemData = this.items.get(i);
        if ((itemData.bMySelfConcern == 1) && (itemData.stateReadFlag == 0) && (!DingdongHelper.isSelfUin(itemData.fromUin)))
          feedIds.add(itemData.feedId);
      }
    }
    return feedIds;
  }

  /**
   * Looks at the first 10 items only and returns the unread ones. Each copy carries just feedId,
   * sourceId and sourceType.
   */
  public ArrayList getPendingFeeds()
  {
    ArrayList feeds = new ArrayList();
    if (this.items.size() > 0)
    {
      for (int i = 0; (i < this.items.size()) && (i < 10); i++)
      {
        DingdongGroupListAdapter$DingdongFeedsItemData itemData = this.items.get(i);
        if (itemData.stateReadFlag == 0)
        {
          DingdongFeedsData feed = new DingdongFeedsData();
          feed.feedId = itemData.feedId;
          feed.sourceId = itemData.sourceId;
          feed.sourceType = itemData.sourceType;
          feeds.add(feed);
        }
      }
    }
    return feeds;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    int actionWidth = 0;
    DingdongGroupListAdapter$DingdongFeedsItemData itemData = (DingdongGroupListAdapter$DingdongFeedsItemData)getItem(position);
    if (itemData == null)
      return null;
    DingdongGroupListAdapter$ItemHolder holder;
    // The holder and the width limits are set up once per inflated row. Recycled rows reuse them
    // through the view tag.
    if (convertView == null)
    {
      holder = new DingdongGroupListAdapter$ItemHolder(this);
      convertView = this.layoutInflater.inflate(2130903290, parent, false);
      holder.contentLayout = ((RelativeLayout)convertView.findViewById(2131297778));
      holder.headImageView = ((DingdongHeadImageView)convertView.findViewById(2131297780));
      holder.timeView = ((SingleLineTextView)convertView.findViewById(2131297781));
      holder.nameView = ((SingleLineTextView)convertView.findViewById(2131297782));
      holder.contentView = ((SingleLineTextView)convertView.findViewById(2131297783));
      holder.concernNameView = ((SingleLineTextView)convertView.findViewById(2131297785));
      holder.concernNameEndView = ((SingleLineTextView)convertView.findViewById(2131297786));
      holder.unreadIcon = ((ImageView)convertView.findViewById(2131297779));
      holder.moreView = convertView.findViewById(2131297787);
      holder.attachmentIcon = ((ImageView)convertView.findViewById(2131297784));
      holder.actionButton = ((TextView)convertView.findViewById(2131297788));
      ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
      // The content layout is stretched to the full display width.
      layoutParams.width = ((Activity)this.activity).getWindow().getWindowManager().getDefaultDisplay().getWidth();
      // The concern name gets 40% of the width left after 100 px, e.g. a 1080 px display gives
      // (1080 - 100) * 0.4 = 392.
      int maxWidth = (int)((layoutParams.width - 100) * 0.4D);
      holder.concernNameView.setMaxWidth(maxWidth);
      convertView.setTag(holder);
    }
    else
    {
      holder = (DingdongGroupListAdapter$ItemHolder)convertView.getTag();
    }
    boolean fromSelf = DingdongHelper.isSelfUin(itemData.fromUin);
    boolean concernedByMe = (!fromSelf) && (itemData.bMySelfConcern == 1);
    holder.concernNameView.setText(itemData.concernName);
    holder.concernNameEndView.setText(itemData.concernNameEnd);
    holder.concernNameView.setContentDescription(itemData.concernName);
    holder.concernNameEndView.setContentDescription(itemData.concernNameEnd);
    // 0 and 8 are View.VISIBLE and View.GONE. The unread dot shows only for feeds someone else
    // sent that concern the user and are not yet read.
    if ((concernedByMe) && (itemData.stateReadFlag != 1) && (!fromSelf))
      holder.unreadIcon.setVisibility(0);
    else
      holder.unreadIcon.setVisibility(8);
    holder.headImageView.setUin(itemData.fromUin);
    holder.timeView.setText(itemData.sendtime);
    holder.nameView.setText(itemData.senderName);
    holder.timeView.setContentDescription(itemData.sendtime);
    holder.nameView.setContentDescription(itemData.senderName);
    if (itemData.listAttachmentInfo.size() > 0)
      holder.attachmentIcon.setVisibility(0);
    else
      holder.attachmentIcon.setVisibility(8);
    holder.contentView.setText(itemData.feedsText);
    holder.contentView.setContentDescription(itemData.feedsText);
    // Only the user's own feeds get the action button. The layout may not contain it, hence the
    // null checks.
    if (fromSelf)
    {
      if (holder.actionButton != null)
      {
        ViewGroup.LayoutParams actionLayoutParams = holder.actionButton.getLayoutParams();
        holder.actionButton.setVisibility(0);
        actionWidth = 0 + actionLayoutParams.width;
        // The position tags are rewritten on every bind because recycled rows keep the tags of
        // their previous position.
        holder.actionButton.setTag(Integer.valueOf(position));
        holder.actionButton.setOnClickListener(this.itemClickListener);
      }
    }
    else if (holder.actionButton != null)
    {
      holder.actionButton.setVisibility(8);
    }
    holder.contentLayout.setOnClickListener(this.itemClickListener);
    holder.contentLayout.setTag(Integer.valueOf(position));
    // width taken by the action button, stored under key -3
    convertView.setTag(-3, Integer.valueOf(actionWidth));
    return convertView;
  }

  /**
   * Builds item data from a feed. The concern and attachment entries are rebuilt as new entities,
   * so later changes to the feed's lists do not reach the item.
   */
  public DingdongGroupListAdapter$DingdongFeedsItemData toItemData(DingdongFeedsData feed)
  {
    DingdongGroupListAdapter$DingdongFeedsItemData itemData = new DingdongGroupListAdapter$DingdongFeedsItemData(this);
    itemData.sourceId = feed.sourceId;
    itemData.sourceType = feed.sourceType;
    itemData.feedId = feed.feedId;
    itemData.fromUin = feed.fromUin;
    itemData.feedsflag = feed.feedsflag;
    itemData.createTime = feed.createTime;
    itemData.modifyTime = feed.modifyTime;
    itemData.commentNum = feed.commentNum;
    itemData.stateConcernFlag = feed.stateConcernFlag;
    itemData.stateReadFlag = feed.stateReadFlag;
    itemData.stateIgnoreFlag = feed.stateIgnoreFlag;
    itemData.feedsText = feed.feedsText;
    itemData.bMySelfConcern = feed.bMySelfConcern;
    itemData.listConcernUin = new ArrayList();
    for (int i = 0; i < feed.listConcernUin.size(); i++)
    {
      DingdongConcernUinEntity concernCopy = new DingdongConcernUinEntity();
      concernCopy.concernUin = ((DingdongConcernUinEntity)feed.listConcernUin.get(i)).concernUin;
      concernCopy.confirmTime = ((DingdongConcernUinEntity)feed.listConcernUin.get(i)).confirmTime;
      itemData.listConcernUin.add(concernCopy);
    }
    itemData.listAttachmentInfo = new ArrayList();
    boolean fromSelf = DingdongHelper.isSelfUin(feed.fromUin);
    boolean concernedByMe = (!fromSelf) && (feed.bMySelfConcern == 1);
    for (int i = 0; i < feed.listAttachmentInfo.size(); i++)
    {
      DingdongAttachmentEntity attachmentCopy = new DingdongAttachmentEntity();
      attachmentCopy.fileId = ((DingdongAttachmentEntity)feed.listAttachmentInfo.get(i)).fileId;
      itemData.listAttachmentInfo.add(attachmentCopy);
    }
    // For the user's own feed there are three cases. If nobody has confirmed, all names are
    // listed. If everyone has confirmed, one fixed string is used. Otherwise only the confirmed
    // names are listed.
    if (fromSelf)
    {
      String names = "";
      int confirmedCount = 0;
      for (int i = 0; i < feed.listConcernUin.size(); i++)
      {
        DingdongConcernUinEntity concern = (DingdongConcernUinEntity)feed.listConcernUin.get(i);
        if (concern.confirmTime != 0)
          confirmedCount++;
        names = names + DingdongHelper.getDisplayName(feed.sourceType, String.valueOf(feed.sourceId), String.valueOf(concern.concernUin));
        if (i != feed.listConcernUin.size() - 1)
          names = names + this.activity.getString(2131362480);
      }
      // An empty concern list also lands here with an empty name and a count of 0 in the end text.
      if (confirmedCount == 0)
      {
        if (feed.listConcernUin.size() == 1)
        {
          itemData.concernName = names;
          itemData.concernNameEnd = this.activity.getString(2131362488);
        }
        else
        {
          itemData.concernName = names;
          // The end text is made of prefix, count and suffix, e.g. three members give prefix + "3"
          // + suffix.
          itemData.concernNameEnd = (this.activity.getString(2131362481) + feed.listConcernUin.size() + this.activity.getString(2131362487));
        }
      }
      else if (confirmedCount == feed.listConcernUin.size())
      {
        itemData.concernName = this.activity.getString(2131362498);
        itemData.concernNameEnd = "";
      }
      else
      {
        // confirmed members, latest confirmation first
        ArrayList<DingdongConcernUinEntity> confirmed = new ArrayList();
        for (int i = 0; i < feed.listConcernUin.size(); i++)
        {
          DingdongConcernUinEntity concern = (DingdongConcernUinEntity)feed.listConcernUin.get(i);
          if (concern.confirmTime != 0)
          {
            // Insertion keeps the list in descending confirmTime, e.g. times 5, 9, 7 end up as 9,
            // 7, 5. An equal time is placed before the entries it ties with.
            int insertAt = 0;
            while ((insertAt < confirmed.size()) && (concern.confirmTime < confirmed.get(insertAt).confirmTime))
              insertAt++;
            confirmed.add(insertAt, concern);
          }
        }
        String confirmedNames = "";
        for (int i = 0; i < confirmed.size(); i++)
        {
          DingdongConcernUinEntity concern = confirmed.get(i);
          confirmedNames = confirmedNames + DingdongHelper.getDisplayName(feed.sourceType, String.valueOf(feed.sourceId), String.valueOf(concern.concernUin));
          if (i != confirmed.size() - 1)
            confirmedNames = confirmedNames + this.activity.getString(2131362480);
        }
        if (confirmed.size() == 1)
        {
          itemData.concernName = confirmedNames;
          itemData.concernNameEnd = this.activity.getString(2131362492);
        }
        else
        {
          itemData.concernName = confirmedNames;
          itemData.concernNameEnd = (this.activity.getString(2131362481) + confirmed.size() + this.activity.getString(2131362493));
        }
      }
    }
    else if (concernedByMe)
    {
      boolean confirmedByMe = false;
      // Only the first entry for the user counts; the loop stops there. With no such entry the
      // feed counts as unconfirmed.
      for (DingdongConcernUinEntity concern : (List<DingdongConcernUinEntity>)feed.listConcernUin)
      {
        if (!DingdongHelper.isSelfUin(concern.concernUin))
          continue;
        if (concern.confirmTime != 0)
          confirmedByMe = true;
        break;
      }
      if (confirmedByMe)
        itemData.concernName = this.activity.getString(2131362491);
      else
        itemData.concernName = this.activity.getString(2131362490);
      itemData.concernNameEnd = "";
    }
    else
    {
      String names = "";
      for (int i = 0; i < feed.listConcernUin.size(); i++)
      {
        DingdongConcernUinEntity concern = (DingdongConcernUinEntity)feed.listConcernUin.get(i);
        names = names + DingdongHelper.getDisplayName(feed.sourceType, String.valueOf(feed.sourceId), String.valueOf(concern.concernUin));
        if (i != feed.listConcernUin.size() - 1)
          names = names + this.activity.getString(2131362480);
      }
      if (feed.listConcernUin.size() == 1)
      {
        itemData.concernName = names;
        itemData.concernNameEnd = this.activity.getString(2131362488);
      }
      else
      {
        itemData.concernName = names;
        itemData.concernNameEnd = (this.activity.getString(2131362481) + feed.listConcernUin.size() + this.activity.getString(2131362487));
      }
    }
    itemData.senderName = DingdongHelper.getDisplayName(feed.sourceType, String.valueOf(feed.sourceId), String.valueOf(feed.fromUin));
    itemData.sendtime = DingdongHelper.formatTime(feed.createTime);
    return itemData;
  }

  /**
   * If the manager is missing, no observer is added and the list receives no updates from it.
   */
  public void registerObserver()
  {
    DingdongObservableManager observableManager = (DingdongObservableManager)this.activity.getApp().getManager(11);
    if (observableManager != null)
      observableManager.addObserver(this.observer);
  }
}
