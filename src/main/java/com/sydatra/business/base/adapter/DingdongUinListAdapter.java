/*
 * Backs a two-section Android feed list. toItemData turns each incoming DingdongFeedsData into a
 * display-ready DingdongFeedsItemData, resolving sender, group, time and concern text once. Items
 * go into feedItems when not ignored and into ignoredItems when ignored. replaceFeeds resets both
 * lists, mergeFeeds and mergeIgnoredFeeds append later batches, and each then calls
 * notifyDataSetChanged. getCount, getItem and getItemViewType lay out feed rows, then one divider
 * row, then ignored rows, unless singleSection hides the ignored part. getView binds rows through
 * a cached ItemHolder and tags each button with its row position for one shared click listener.
 */
package com.sydatra.business.base.adapter;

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
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.sydatra.widget.DingdongHeadImageView;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SingleLineTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DelFeedCallback;
import unnamed.FeedItemClickListener;
import unnamed.FeedsUpdateObserver;
import unnamed.IgnoreFeedCallback;
import unnamed.QuitFeedCallback;
import unnamed.UnignoreFeedCallback;

public class DingdongUinListAdapter extends BaseAdapter
{
  /**
   * Log tag used by the two merge methods when they skip an already-present leading item.
   */
  public String logTag = "Dingdong";
  protected LayoutInflater inflater;
  public static String TAG = "DingdongUinListAdapter";
  /**
   * When true, the ignored list is left out of getCount, getItem and getItemViewType, so only
   * feedItems are shown and no divider appears.
   */
  public boolean singleSection;
  /**
   * Rows of the first section, in the order they were added; positions 0 to size-1 map directly
   * onto this list.
   */
  public ArrayList<DingdongFeedsItemData> feedItems = new ArrayList();
  /**
   * Rows of the second section; they sit after the divider, so list position p maps to index p -
   * feedItems.size() - 1.
   */
  private ArrayList<DingdongFeedsItemData> ignoredItems = new ArrayList();
  public DingdongBaseActivity activity;
  public int pageIndex = 0;
  /**
   * One listener instance is shared by every row; the rows tell it apart through the Integer
   * position stored with setTag on each clicked view.
   */
  View.OnClickListener itemClickListener = new FeedItemClickListener(this);
  /**
   * These values match what getItemViewType returns and the count of 2 reported by
   * getViewTypeCount; changing one requires changing the others.
   */
  public final int TYPE_ITEM = 0;
  public final int TYPE_DIVIDER = 1;
  /**
   * Each callback and the observer is built with this adapter, so it can reach the lists through
   * the static accessors below.
   */
  public DingdongProtoManager.QuitDingdongCallback quitCallback = new QuitFeedCallback(this);
  public DingdongProtoManager.AddOrDelFeedCallback addOrDelFeedCallback = new DelFeedCallback(this);
  public DingdongProtoManager.SetFeedsStateCallback setFeedsReadCallback = new IgnoreFeedCallback(this);
  public DingdongProtoManager.SetFeedsStateCallback setFeedsIgnoreCallback = new UnignoreFeedCallback(this);
  public DingdongObserver observer = new FeedsUpdateObserver(this);

  // Accessors used by the listener and callback classes.
  public static int getSourceType(DingdongUinListAdapter adapter, List list, String feedId) {
    return adapter.findSourceType(list, feedId);
  }

  public static ArrayList getIgnoredItems(DingdongUinListAdapter adapter) {
    return adapter.ignoredItems;
  }

  /**
   * The activity serves as the inflater context, the string source and the app interface for the
   * observer lookup, so it must not be null.
   */
  public DingdongUinListAdapter(DingdongBaseActivity activity) {
    this.activity = activity;
    this.inflater = LayoutInflater.from(this.activity);

    // Registration happens once per adapter instance, as soon as it is built.
    registerObserver();
  }

  /**
   * Rebuilds the first section from scratch; feeds whose stateIgnoreFlag is non-zero are dropped
   * here, so ignored rows only arrive through mergeIgnoredFeeds. A null list still updates
   * singleSection but keeps the old items and skips the refresh.
   */
  public void replaceFeeds(ArrayList<DingdongFeedsData> feedsList, boolean singleSection)
  {
    this.singleSection = singleSection;
    if (feedsList != null) {
      this.feedItems.clear();
      this.ignoredItems.clear();

      Iterator localIterator = feedsList.iterator();
      while (localIterator.hasNext()) {
        DingdongFeedsData curFeed = (DingdongFeedsData)localIterator.next();
        if (curFeed.stateIgnoreFlag == 0) {
          DingdongFeedsItemData data = toItemData(curFeed);
          this.feedItems.add(data);
        }
      }
      notifyDataSetChanged();
    }
  }

  /**
   * Returns the createTime of whatever item is at index 0 of feedItems, or 0 when that list is
   * empty.
   */
  public int getLatestCreateTime() {
    if (feedItems.size() > 0) {
      return feedItems.get(0).createTime;
    }
    return 0;
  }

  /**
   * Scans only the first ten feed rows and collects those with stateReadFlag 0, as fresh
   * DingdongFeedsData objects that carry only feedId, sourceId and sourceType. With 15 rows where
   * rows 2 and 12 are unread, only row 2 is returned.
   */
  public ArrayList<DingdongFeedsData> getUnreadFeeds()
  {
    ArrayList feeds = new ArrayList();

    int i = 0;
    if (feedItems.size() > 0) {
      while ((i < this.feedItems.size()) && (i < 10)) {
        if (feedItems.get(i).stateReadFlag == 0) {
          DingdongFeedsData data = new DingdongFeedsData();
          data.feedId = ((DingdongFeedsItemData)feedItems.get(i)).feedId;
          data.sourceId = ((DingdongFeedsItemData)feedItems.get(i)).sourceId;
          data.sourceType = ((DingdongFeedsItemData)feedItems.get(i)).sourceType;
          feeds.add(data);
        }
        i++;
      }
    }

    return feeds;
  }

  /**
   * Appends ignored feeds to the second section; entries whose stateIgnoreFlag is 0 are converted
   * but not added.
   */
  public void mergeIgnoredFeeds(ArrayList<DingdongFeedsData> feedsList, boolean singleSection)
  {
    this.singleSection = singleSection;
    if (feedsList != null) {
      // Only a leading run of the batch is checked for duplicates: continue skips the reset below,
      // so items already present keep being skipped until the first new one, and later items are
      // added unchecked. For a batch A, B, C where A is already held, A is skipped and B and C are
      // tested only by their ignore flag.
      boolean firstTime = true;

      Iterator localIterator = feedsList.iterator();
      while (localIterator.hasNext()) {
        DingdongFeedsData curFeed = (DingdongFeedsData)localIterator.next();
        DingdongFeedsItemData data = toItemData(curFeed);
        if (firstTime && findItemByFeedId(this.ignoredItems, data.feedId) != null) {
          QLog.i(this.logTag, 2, "merge ignore data list");
          continue;
        }
        // The flag on the incoming record decides membership; an item that gets past the duplicate
        // check but is not ignored is dropped.
        if (curFeed.stateIgnoreFlag != 0) {
          this.ignoredItems.add(data);
        }

        firstTime = false;
      }
      notifyDataSetChanged();
    }
  }

  /**
   * Same leading-run duplicate rule as mergeIgnoredFeeds, but matching on the raw feedId against
   * feedItems and keeping only records whose stateIgnoreFlag is 0.
   */
  public void mergeFeeds(ArrayList<DingdongFeedsData> feedsList, boolean singleSection)
  {
    this.singleSection = singleSection;
    if (feedsList != null) {
      boolean firstTime = true;

      Iterator localIterator = feedsList.iterator();
      while (localIterator.hasNext()) {
        DingdongFeedsData curFeed = (DingdongFeedsData)localIterator.next();
        DingdongFeedsItemData data = toItemData(curFeed);
        if (firstTime && findItemByFeedId(this.feedItems, curFeed.feedId) != null) {
          QLog.i(this.logTag, 2, "merge un-ignore data list");
          continue;
        }
        if (curFeed.stateIgnoreFlag == 0) {
          this.feedItems.add(data);
        }

        firstTime = false;
      }
      notifyDataSetChanged();
    }
  }

  /**
   * True only when the ignored part is both enabled and non-empty, which is the case where a
   * divider row exists.
   */
  public boolean hasIgnoredSection() {
    return (!this.singleSection) && (this.ignoredItems.size() > 0);
  }

  /**
   * With singleSection off, 3 feed rows and 2 ignored rows give 3 + 2 + 1 = 6, the extra one being
   * the divider; with no ignored rows the count is just 3.
   */
  @Override
  public int getCount() {
    int normalCount = this.feedItems.size() + this.ignoredItems.size();
    if (normalCount > 0) {
      if (this.singleSection)
        return this.feedItems.size();
      if (this.ignoredItems.size() > 0) {
        return this.feedItems.size() + this.ignoredItems.size() + 1;
      }
      return this.feedItems.size();
    }
    return 0;
  }

  /**
   * Position feedItems.size() is the divider and yields null. Example: with 3 feed rows, position
   * 4 maps to ignoredItems index 4 - 3 - 1 = 0. In single-section mode an index past feedItems
   * throws from ArrayList.get.
   */
  @Override
  public Object getItem(int position)
  {
    Object objItem = null;

    if (this.singleSection) {
      objItem = this.feedItems.get(position);
    } else if (position < this.feedItems.size()) {
      objItem = this.feedItems.get(position);
    } else if ((position != this.feedItems.size()) && (position > this.feedItems.size())) {
      objItem = this.ignoredItems.get(position - this.feedItems.size() - 1);
    }

    return objItem;
  }

  /**
   * Only the slot right after the last feed row is a divider, and only when the ignored section is
   * enabled and non-empty.
   */
  @Override
  public int getItemViewType(int position)
  {
    if ((!this.singleSection) && (position == this.feedItems.size()) && (this.ignoredItems.size() > 0))
    {
      return 1;
    }
    return 0;
  }

  /**
   * Linear scan comparing feedId with String.equals; a null list or null id returns null, and the
   * first match wins when ids repeat.
   */
  private DingdongFeedsItemData findItemByFeedId(List<DingdongFeedsItemData> data, String feedId)
  {
    if ((data != null) && (feedId != null)) {
      Iterator localIterator = data.iterator();
      while (localIterator.hasNext()) {
        DingdongFeedsItemData curData = (DingdongFeedsItemData)localIterator.next();

        if (feedId.equals(curData.feedId)) {
          return curData;
        }
      }
    }
    return null;
  }

  /**
   * Returns 0 when no item with that feedId is in the given list.
   */
  private int findSourceType(List<DingdongFeedsItemData> data, String feedId) {
    DingdongFeedsItemData itemData = findItemByFeedId(data, feedId);

    if (itemData != null) {
      return itemData.sourceType;
    }
    return 0;
  }

  /**
   * The position itself serves as the id, so ids are not stable across data changes.
   */
  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A divider row is inflated fresh on every call and never reuses convertView.
    int type = getItemViewType(position);
    if (type == TYPE_DIVIDER) {
      convertView = this.inflater.inflate(2130903399, parent, false);

      return convertView;
    }

    // getItem returns null for the divider slot, and then no view is built.
    final DingdongFeedsItemData item = (DingdongFeedsItemData)getItem(position);
    if (item == null) {
      return null;
    }

    ItemHolder holder = null;

    // Whether the feed was sent from the signed-in account decides the unread dot and whether the
    // secondary button shows.
    boolean self = DingdongHelper.isSelfAccount(item.fromUin);
    // Lookups and width sizing run once per inflated row view; recycled views take the holder back
    // from their tag.
    if (convertView == null) {
      holder = new ItemHolder();

      convertView = this.inflater.inflate(2130903412, parent, false);

      holder.itemRoot = ((RelativeLayout)convertView.findViewById(2131364048));
      holder.headImage = ((DingdongHeadImageView)convertView.findViewById(2131364050));
      holder.sendTimeView = ((SingleLineTextView)convertView.findViewById(2131364051));
      holder.groupNameView = ((SingleLineTextView)convertView.findViewById(2131364084));
      holder.senderNameView = ((SingleLineTextView)convertView.findViewById(2131364052));
      holder.feedsTextView = ((SingleLineTextView)convertView.findViewById(2131364053));
      holder.concernNameView = ((SingleLineTextView)convertView.findViewById(2131364055));
      holder.concernNameEndView = ((SingleLineTextView)convertView.findViewById(2131364056));

      holder.unreadDot = ((ImageView)convertView.findViewById(2131364049));
      holder.bottomDivider = convertView.findViewById(2131364057);
      holder.attachmentIcon = ((ImageView)convertView.findViewById(2131364054));
      holder.actionButton = ((TextView)convertView.findViewById(2131364086));
      holder.deleteButton = ((TextView)convertView.findViewById(2131364058));
      holder.secondaryButton = ((TextView)convertView.findViewById(2131364087));
      holder.ignoreMark = convertView.findViewById(2131364085);

      ViewGroup.LayoutParams lp = holder.itemRoot.getLayoutParams();
      // The row is stretched to the full display width, and the name fields are then capped
      // relative to it. On a 1080 px wide screen the concern name gets (1080 - 130) * 0.25 = 237
      // px and the group name (950 * 0.35) = 332 px after truncation.
      lp.width = ((Activity)this.activity).getWindow().getWindowManager().getDefaultDisplay().getWidth();

      int w = (int)((lp.width - 130) * 0.25D);
      holder.concernNameView.setMaxWidth(w);
      w = (int)((lp.width - 130) * 0.35D);
      holder.groupNameView.setMaxWidth(w);

      convertView.setTag(holder);
    } else {
      holder = (ItemHolder)convertView.getTag();
    }

    // Every visibility below is set in both branches because recycled holders keep the state of
    // the row they showed before; the values 0, 4 and 8 are VISIBLE, INVISIBLE and GONE.
    boolean showUnread = false;
    if (!self) {
      showUnread = item.bMySelfConcern == 1;
    }
    holder.concernNameView.setText(item.concernName);
    holder.concernNameView.setContentDescription(item.concernName);
    holder.concernNameEndView.setText(item.concernNameEnd);
    holder.concernNameEndView.setContentDescription(item.concernNameEnd);

    if (item.stateIgnoreFlag == 0)
      holder.ignoreMark.setVisibility(8);
    else {
      holder.ignoreMark.setVisibility(0);
    }

    // The last feed row hides its bottom line, keeping its space, when the divider row follows it.
    if ((position == this.feedItems.size() - 1) && hasIgnoredSection())
      holder.bottomDivider.setVisibility(4);
    else {
      holder.bottomDivider.setVisibility(0);
    }

    if ((showUnread) && (item.stateReadFlag != 1))
      holder.unreadDot.setVisibility(0);
    else {
      holder.unreadDot.setVisibility(8);
    }

    holder.headImage.setUin(item.fromUin);
    holder.sendTimeView.setText(item.sendTime);
    holder.sendTimeView.setContentDescription(item.sendTime);
    holder.senderNameView.setText(item.senderName);
    holder.senderNameView.setContentDescription(item.senderName);

    if (item.listAttachmentInfo.size() > 0)
      holder.attachmentIcon.setVisibility(0);
    else {
      holder.attachmentIcon.setVisibility(8);
    }

    holder.groupNameView.setText(item.groupName);
    holder.groupNameView.setContentDescription(item.groupName);

    holder.feedsTextView.setText(item.feedsText);
    holder.feedsTextView.setContentDescription(item.feedsText);

    // Sums the widths of the buttons made visible below; the total is stored on the row under tag
    // key -3 for code that reads that key.
    int mRight = 0;

    ViewGroup.LayoutParams actBtn = holder.actionButton.getLayoutParams();
    ViewGroup.LayoutParams secBtn = holder.secondaryButton.getLayoutParams();
    ViewGroup.LayoutParams delBtn = holder.deleteButton.getLayoutParams();

    // The action button's width and label depend on the ignore state: 120 dp with one label for
    // ignored rows and 80 dp with another for the rest.
    if (item.bMySelfConcern == 1)
    {
      if (item.stateIgnoreFlag != 0) {
        actBtn.width = DisplayUtil.dp2px(this.activity, 120.0F);
        holder.actionButton.setText(this.activity.getString(2131559199));
        holder.actionButton.setContentDescription(this.activity.getString(2131559199));
      } else {
        actBtn.width = DisplayUtil.dp2px(this.activity, 80.0F);
        holder.actionButton.setText(this.activity.getString(2131559198));
        holder.actionButton.setContentDescription(this.activity.getString(2131559198));
      }

      holder.actionButton.setVisibility(0);
      mRight += actBtn.width;

      // Buttons and the row root all carry the position, so the shared listener knows which row
      // was clicked.
      holder.actionButton.setTag(Integer.valueOf(position));
      holder.actionButton.setOnClickListener(this.itemClickListener);
    } else {
      holder.actionButton.setVisibility(8);
    }

    // Null checks let layouts without these buttons still bind; a missing button then adds nothing
    // to the width sum.
    if (self) {
      if (holder.secondaryButton != null) {
        holder.secondaryButton.setVisibility(0);
        mRight += secBtn.width;

        holder.secondaryButton.setTag(Integer.valueOf(position));
        holder.secondaryButton.setOnClickListener(this.itemClickListener);
      }
    } else if (holder.secondaryButton != null) {
      holder.secondaryButton.setVisibility(8);
    }

    if (holder.deleteButton != null) {
      holder.deleteButton.setVisibility(0);
      mRight += delBtn.width;

      holder.deleteButton.setTag(Integer.valueOf(position));
      holder.deleteButton.setOnClickListener(this.itemClickListener);
    }

    holder.itemRoot.setOnClickListener(this.itemClickListener);
    holder.itemRoot.setTag(Integer.valueOf(position));
    convertView.setTag(-3, Integer.valueOf(mRight));

    return convertView;
  }

  /**
   * Makes a detached copy: new list objects are created, and each concern and attachment entry is
   * rebuilt from its fields, so later edits to the holder lists do not reach the source record's
   * lists.
   */
  public DingdongFeedsItemData toItemData(DingdongFeedsData feed) {
    DingdongFeedsItemData itemData = new DingdongFeedsItemData();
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
    for (int i = 0; i < feed.listConcernUin.size(); i++) {
      DingdongConcernUinEntity tmp = new DingdongConcernUinEntity();
      tmp.concernUin = ((DingdongConcernUinEntity)feed.listConcernUin.get(i)).concernUin;
      tmp.confirmTime = ((DingdongConcernUinEntity)feed.listConcernUin.get(i)).confirmTime;
      itemData.listConcernUin.add(tmp);
    }

    itemData.listAttachmentInfo = new ArrayList();
    for (int i = 0; i < feed.listAttachmentInfo.size(); i++) {
      DingdongAttachmentEntity tmp = new DingdongAttachmentEntity();
      tmp.fileId = ((DingdongAttachmentEntity)feed.listAttachmentInfo.get(i)).fileId;
      itemData.listAttachmentInfo.add(tmp);
    }

    // The concern text takes one of three forms, depending on whether the feed was sent from this
    // account and, if not, whether bMySelfConcern is 1.
    boolean self = DingdongHelper.isSelfAccount(feed.fromUin);

    boolean showUnread = false;
    if (!self) {
      showUnread = feed.bMySelfConcern == 1;
    }
    if (self) {
      // Counts concern entries whose confirmTime is non-zero, meaning they have confirmed.
      int num = 0;
      for (int i = 0; i < feed.listConcernUin.size(); i++) {
        if (((DingdongConcernUinEntity)feed.listConcernUin.get(i)).confirmTime != 0) {
          num++;
        }
      }

      // Nobody confirmed: the name stays empty and the end text is the total entry count followed
      // by a resource string.
      if (num == 0) {
        itemData.concernName = "";
        itemData.concernNameEnd = (feed.listConcernUin.size() + this.activity.getString(2131559203));
      }
      else if (num == feed.listConcernUin.size()) {
        itemData.concernName = this.activity.getString(2131559214);
        itemData.concernNameEnd = "";
      } else {
        // Some confirmed: names are built from confirmed entries only, newest confirmTime first.
        ArrayList confirmSet = new ArrayList();

        // keep confirmed entries ordered by descending confirm time
        for (int i = 0; i < feed.listConcernUin.size(); i++) {
          DingdongConcernUinEntity curItem = (DingdongConcernUinEntity)feed.listConcernUin.get(i);

          if (curItem.confirmTime != 0)
          {
            int posSet = 0;
            while (posSet < confirmSet.size()) {
              // The >= test puts a new entry ahead of an equal one. Times 5, 0, 9, 5 (second five
              // is B) give [5A], then [9, 5A], then [9, 5B, 5A]; the zero entry is skipped.
              if (curItem.confirmTime >= ((DingdongConcernUinEntity)confirmSet.get(posSet)).confirmTime)
              {
                break;
              }
              posSet++;
            }

            confirmSet.add(posSet, curItem);
          }
        }

        String concernUins = "";
        for (int i = 0; i < confirmSet.size(); i++) {
          DingdongConcernUinEntity tmp = (DingdongConcernUinEntity)confirmSet.get(i);
          // Display names are joined with a resource separator between them but not after the last
          // one.
          concernUins = concernUins + DingdongHelper.getAccountDisplay(feed.sourceType, String.valueOf(feed.sourceId), String.valueOf(tmp.concernUin));
          if (i != confirmSet.size() - 1) {
            concernUins = concernUins + this.activity.getString(2131559195);
          }
        }

        itemData.concernName = concernUins;
        // The end text is the confirmed count followed by a resource string, for example 3 plus
        // that string.
        itemData.concernNameEnd = (confirmSet.size() + this.activity.getString(2131559209));
      }
    } else if (showUnread) {
      boolean confirmed = false;

      // Only the first entry belonging to this account is checked; if it has a non-zero
      // confirmTime, the confirmed string is chosen, otherwise the other one.
      for (DingdongConcernUinEntity curUin : feed.listConcernUin) {
        if (DingdongHelper.isSelfAccount(curUin.concernUin)) {
          if (curUin.confirmTime != 0) {
            confirmed = true;
          }
          break;
        }
      }

      if (confirmed)
        itemData.concernName = this.activity.getString(2131559207);
      else {
        itemData.concernName = this.activity.getString(2131559206);
      }

      itemData.concernNameEnd = "";
    } else {
      itemData.concernName = "";
      itemData.concernNameEnd = (feed.listConcernUin.size() + this.activity.getString(2131559203));
    }

    // Sender, group label and formatted time are resolved once here, so getView only copies
    // strings into views.
    itemData.senderName = DingdongHelper.getAccountDisplay(feed.sourceType, String.valueOf(feed.sourceId), String.valueOf(feed.fromUin));

    itemData.groupName = DingdongHelper.buildLabel(feed.sourceType, feed.sourceId);
    itemData.sendTime = DingdongHelper.formatTime(feed.createTime);
    return itemData;
  }

  /**
   * The manager is looked up by the key 11; when none is returned, the observer is not registered
   * and nothing signals the failure.
   */
  public void registerObserver() {
    DingdongObservableManager observableMgr = (DingdongObservableManager)this.activity.getAppInterface().getManager(11);

    if (observableMgr != null)
      observableMgr.addObserver(this.observer);
  }

  /**
   * Caches a row's child views so findViewById runs only when a row view is first inflated; it is
   * stored as the row view's plain tag.
   */
  public static class ItemHolder
    implements Cloneable
  {
    public RelativeLayout itemRoot;
    public DingdongHeadImageView headImage;
    public SingleLineTextView sendTimeView;
    public SingleLineTextView groupNameView;
    public SingleLineTextView senderNameView;
    public SingleLineTextView feedsTextView;
    public SingleLineTextView concernNameView;
    public SingleLineTextView concernNameEndView;
    public ImageView unreadDot;
    public View bottomDivider;
    public ImageView attachmentIcon;
    public TextView actionButton;
    public TextView deleteButton;
    public TextView secondaryButton;
    public View ignoreMark;
  }

  /**
   * An inner, non-static class, so every instance holds a reference to the adapter that created
   * it.
   */
  public class DingdongFeedsItemData extends DingdongFeedsData
  {
    public String senderName;
    public String groupName;
    public String sendTime;
    public String concernName;
    public String concernNameEnd;

    public DingdongFeedsItemData()
    {
    }

    /**
     * This takes a DingdongFeedsItemData rather than Object, so it overloads equals and is called
     * only where the argument's static type is this class. Two items match when sourceId, feedId
     * and sourceType all agree.
     */
    public boolean equals(DingdongFeedsItemData data)
    {
      return (this == data) || ((this.sourceId.equals(data.sourceId)) && (this.feedId.equals(data.feedId)) && (this.sourceType == data.sourceType));
    }
  }

}
