/*
 * Backs a schedule list that groups feeds under one date header per day. mItems holds both kinds
 * of row in begin-time order: addFeed gets a header from createDateItem, which uses mDateFlag to
 * give out at most one header per calendar day, and then places the feed after every item with the
 * same or earlier time. getView picks the header or the feed layout by ItemType. For a feed it
 * shows either a delete or an edit button, depending on the owner and the end time, plus dividers
 * chosen from the neighbouring rows. removeFeedById reverses addFeed, dropping a header and its
 * day flag once the day has no feed left.
 */
package com.sydatra.business.Schedule.Adapter;

import com.sydatra.R;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;

import unnamed.ScheduleItemClickListener;
import unnamed.ScheduleItemDeleteCallback;
import unnamed.ScheduleSaveCallback;

public class ScheduleListAdapter
  extends BaseAdapter
{
  public static String TAG = "ScheduleListAdapter";
  /**
   * These values match the ItemType values that createDateItem and createFeedItem set, and that
   * getView compares as literals 0 and 1.
   */
  public final int ITEM_TYPE_DATE = 0;
  public final int ITEM_TYPE_FEED = 1;
  public ScheduleListActivity activity;
  View.OnClickListener itemClickListener = new ScheduleItemClickListener(this);
  protected LayoutInflater inflater;
  /**
   * Keyed by local midnight in milliseconds; only the presence of a key matters, and the stored
   * value is always 1.
   */
  private Hashtable<Long, Integer> mDateFlag = new Hashtable();
  /**
   * Kept sorted by beginTime; a header's time is its day's midnight, so each header comes before
   * that day's feeds.
   */
  private ArrayList<ScheduleFeedsItem> mItems = new ArrayList();
  private int scrollPosition;
  private ScheduleProtoManager.Callback schRemoveCallback = new ScheduleItemDeleteCallback(this);
  private ScheduleProtoManager.Callback schSaveCallback = new ScheduleSaveCallback(this);
  /**
   * Set only in check mode (the share screen): a row tap then toggles its selection.
   */
  public ScheduleListAdapter$CheckFeedListener checkListener;
  
  public void setCheckListener(ScheduleListAdapter$CheckFeedListener listener)
  {
    this.checkListener = listener;
  }
  
  public static int getScrollPosition(ScheduleListAdapter paramAdapter)
  {
    return paramAdapter.scrollPosition;
  }
  
  /**
   * Returns the value it stores, so a caller can assign and use the position in one expression.
   */
  public static int setScrollPosition(ScheduleListAdapter paramAdapter, int paramInt)
  {
    paramAdapter.scrollPosition = paramInt;
    return paramInt;
  }
  
  /**
   * Hands out the live list, not a copy, so changes through it bypass mDateFlag and
   * notifyDataSetChanged.
   */
  public static ArrayList getItems(ScheduleListAdapter paramAdapter)
  {
    return paramAdapter.mItems;
  }
  
  public ScheduleListAdapter(ScheduleListActivity paramScheduleListActivity)
  {
    this.activity = paramScheduleListActivity;
    this.inflater = LayoutInflater.from(this.activity);
  }
  
  // Inserts the feed, and its date header if the day is new, sorted by begin time
  public void addFeed(ScheduleFeedsData paramScheduleFeedsData)
  {
    // Must run before the feed is placed; this call already marks the day in mDateFlag, so the
    // returned header has to be inserted here.
    ScheduleFeedsItem dateItem = createDateItem(paramScheduleFeedsData.beginTime);
    ScheduleFeedsItem feedItem = createFeedItem(paramScheduleFeedsData);
    int i = 0;
    if (dateItem != null)
    {
      int j = 0;
      // The header stops at the first item at or after its midnight; a feed beginning exactly at
      // midnight therefore lands after it in the scan below. Example: with [header day 1, feed day
      // 1 10:00], adding a feed on day 2 at 09:00 appends header day 2 at index 2 and the feed at
      // index 3.
      while ((j < this.mItems.size()) && (dateItem.beginTime > ((ScheduleFeedsItem)this.mItems.get(j)).beginTime)) {
        j += 1;
      }
      this.mItems.add(j, dateItem);
    }
    // The scan stops at the first item whose time is later, so a new feed goes after
    // existing items with the same begin time.
    while ((i < this.mItems.size()) && (feedItem.beginTime >= ((ScheduleFeedsItem)this.mItems.get(i)).beginTime)) {
      i += 1;
    }
    // No notifyDataSetChanged here; addFeeds calls it once after the whole batch, and a direct
    // caller must do so itself.
    this.mItems.add(i, feedItem);
  }
  
  public void addFeeds(ArrayList<ScheduleFeedsData> paramArrayList)
  {
    if (paramArrayList == null) {
      return;
    }
    Iterator<ScheduleFeedsData> localIterator = paramArrayList.iterator();
    while (localIterator.hasNext()) {
      addFeed((ScheduleFeedsData)localIterator.next());
    }
    notifyDataSetChanged();
  }
  
  public int getCount()
  {
    return this.mItems.size();
  }
  
  public Object getItem(int paramInt)
  {
    return this.mItems.get(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public int getItemViewType(int paramInt)
  {
    // ItemType is 0 or 1, which keeps it within getViewTypeCount as the list's view recycling
    // requires.
    return ((ScheduleFeedsItem)this.mItems.get(paramInt)).ItemType;
  }
  
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    int j = getItemViewType(paramInt);
    ScheduleFeedsItem localScheduleFeedsItem = (ScheduleFeedsItem)getItem(paramInt);
    ItemHolder localItemHolder;
    if (j == 0)
    {
      if (paramView == null)
      {
        localItemHolder = new ItemHolder();
        paramView = this.inflater.inflate(2130905129, paramViewGroup, false);
        localItemHolder.dateView = ((TextView)paramView.findViewById(2131370877));
        localItemHolder.viewType = j;
        paramView.setTag(localItemHolder);
      }
      else
      {
        localItemHolder = (ItemHolder)paramView.getTag();
      }
      // bToday is set only on headers; it colours today's date differently from other days.
      if (localScheduleFeedsItem.bToday.booleanValue()) {
        localItemHolder.dateView.setTextColor(Color.parseColor("#ff8444"));
      } else {
        localItemHolder.dateView.setTextColor(Color.parseColor("#777777"));
      }
      localItemHolder.dateView.setText(localScheduleFeedsItem.DateString);
      return paramView;
    }
    if (localScheduleFeedsItem == null) {
      return null;
    }
    if (paramView == null)
    {
      localItemHolder = new ItemHolder();
      paramView = this.inflater.inflate(2130905130, paramViewGroup, false);
      localItemHolder.itemLayout = ((RelativeLayout)paramView.findViewById(R.id.row_front));
      localItemHolder.timeView = ((TextView)paramView.findViewById(2131370880));
      localItemHolder.markView = ((TextView)paramView.findViewById(2131363226));
      localItemHolder.fromView = ((TextView)paramView.findViewById(2131370881));
      localItemHolder.placeView = ((TextView)paramView.findViewById(2131367212));
      localItemHolder.titleView = ((TextView)paramView.findViewById(2131362547));
      localItemHolder.finishedMark = paramView.findViewById(2131370887);
      localItemHolder.editView = ((TextView)paramView.findViewById(2131370888));
      localItemHolder.deleteView = ((TextView)paramView.findViewById(2131370889));
      localItemHolder.placeDivider = paramView.findViewById(2131370867);
      localItemHolder.topDivider = paramView.findViewById(2131370879);
      localItemHolder.bottomDivider = paramView.findViewById(2131370884);
      localItemHolder.itemDivider = paramView.findViewById(2131370883);
      ViewGroup.LayoutParams localLayoutParams = localItemHolder.itemLayout.getLayoutParams();
      localItemHolder.viewType = j;
      // Each row is made as wide as the display. From and place then share what is left after 250
      // px, at 60% and 35%. Example: width 1080 gives 830, so from is capped at 498 and place at
      // 290.
      localLayoutParams.width = ((Activity)this.activity).getWindow().getWindowManager().getDefaultDisplay().getWidth();
      int m = (int)((localLayoutParams.width - 250) * 0.6D);
      int n = (int)((localLayoutParams.width - 250) * 0.35D);
      localItemHolder.fromView.setMaxWidth(m);
      localItemHolder.placeView.setMaxWidth(n);
      paramView.setTag(localItemHolder);
    }
    else
    {
      localItemHolder = (ItemHolder)paramView.getTag();
    }
    localItemHolder.titleView.setText(localScheduleFeedsItem.title);
    if (!TextUtils.isEmpty(localScheduleFeedsItem.place))
    {
      localItemHolder.placeView.setVisibility(0);
      localItemHolder.placeView.setText(localScheduleFeedsItem.place);
      if (localItemHolder.placeDivider != null) {
        localItemHolder.placeDivider.setVisibility(0);
      }
    }
    else
    {
      if (localItemHolder.placeDivider != null) {
        localItemHolder.placeDivider.setVisibility(8);
      }
      localItemHolder.placeView.setVisibility(8);
    }
    if ((localScheduleFeedsItem.mark != null) && (!localScheduleFeedsItem.mark.equals("")))
    {
      localItemHolder.markView.setText(localScheduleFeedsItem.mark);
      localItemHolder.markView.setVisibility(0);
    }
    else
    {
      localItemHolder.markView.setVisibility(8);
    }
    // The spaces pad the time on both sides.
    localItemHolder.timeView.setText(" " + localScheduleFeedsItem.TimeString + " ");
    String fromText = ScheduleHelper.getDisplayName(localScheduleFeedsItem.fromUin);
    // k counts the owner plus concerned users, so k != 1 means the concern list is not empty.
    int k = localScheduleFeedsItem.concernUinList.size() + 1;
    localItemHolder.fromView.setVisibility(0);
    if (k != 1)
    {
      fromText = fromText + this.activity.getString(2131559268);
      int i = 0;
      while (i < localScheduleFeedsItem.concernUinList.size())
      {
        String str = ScheduleHelper.getDisplayName(((ScheduleFeedsData.ConcernUinInfo)localScheduleFeedsItem.concernUinList.get(i)).uin);
        // Users whose display name is empty are skipped; getDisplayName must not return null here,
        // or equals would throw.
        if (!str.equals("")) {
          fromText = fromText + this.activity.getString(2131559270) + str;
        }
        i += 1;
      }
    }
    localItemHolder.fromView.setText(fromText);
    // The shared click listener serves every row, and this tag carries the row's position.
    localItemHolder.itemLayout.setTag(Integer.valueOf(paramInt));
    localItemHolder.itemLayout.setOnClickListener(this.itemClickListener);
    // Rows are shown selected only when a check listener exists and reports the item as checked.
    localItemHolder.itemLayout.setSelected((this.checkListener != null) && (this.checkListener.isChecked(localScheduleFeedsItem)));
    // Server time, not the device clock, decides whether a schedule is over, both for the button
    // choice and for the finished mark.
    long l = NetConnInfoCenter.getServerTimeMillis();
    ViewGroup.LayoutParams localLayoutParams1 = localItemHolder.deleteView.getLayoutParams();
    ViewGroup.LayoutParams localLayoutParams2 = localItemHolder.editView.getLayoutParams();
    int buttonWidth;
    // Own schedules that are not over yet can be deleted, all others only edited
    if (DingdongHelper.isSelfAccount(localScheduleFeedsItem.fromUin))
    {
      if (localScheduleFeedsItem.endTime > l)
      {
        buttonWidth = localLayoutParams1.width + 0;
        localItemHolder.deleteView.setTag(Integer.valueOf(paramInt));
        localItemHolder.deleteView.setOnClickListener(this.itemClickListener);
        localItemHolder.editView.setVisibility(8);
        localItemHolder.deleteView.setVisibility(0);
      }
      else
      {
        buttonWidth = localLayoutParams2.width + 0;
        localItemHolder.editView.setTag(Integer.valueOf(paramInt));
        localItemHolder.editView.setOnClickListener(this.itemClickListener);
        localItemHolder.editView.setVisibility(0);
        localItemHolder.deleteView.setVisibility(8);
      }
    }
    else
    {
      buttonWidth = localLayoutParams2.width + 0;
      localItemHolder.editView.setTag(Integer.valueOf(paramInt));
      localItemHolder.editView.setOnClickListener(this.itemClickListener);
      localItemHolder.editView.setVisibility(0);
      localItemHolder.deleteView.setVisibility(8);
    }
    if (localScheduleFeedsItem.endTime > l) {
      localItemHolder.finishedMark.setVisibility(8);
    } else {
      localItemHolder.finishedMark.setVisibility(0);
    }
    // Records the width of whichever action button is visible, under key -3 on the row view.
    paramView.setTag(-3, Integer.valueOf(buttonWidth));
    // The top divider marks the first feed of a day, the one right after its header.
    if ((paramInt > 0) && (getItemViewType(paramInt - 1) == 0)) {
      localItemHolder.topDivider.setVisibility(0);
    } else {
      localItemHolder.topDivider.setVisibility(8);
    }
    // The bottom divider closes a day's group when the next row is a header or this is the last
    // row; otherwise a divider between feeds is shown instead.
    if (((paramInt < getCount() - 1) && (getItemViewType(paramInt + 1) == 0)) || (paramInt == getCount() - 1))
    {
      localItemHolder.bottomDivider.setVisibility(0);
      localItemHolder.itemDivider.setVisibility(8);
    }
    else
    {
      localItemHolder.bottomDivider.setVisibility(8);
      localItemHolder.itemDivider.setVisibility(0);
    }
    return paramView;
  }
  
  public int getViewTypeCount()
  {
    return 2;
  }
  
  public void requestAdd(String paramString)
  {
    ((ScheduleProtoManager)this.activity.getAppInterface().getManager(16)).deleteMySchedule(paramString, this.schSaveCallback);
  }
  
  /**
   * Sends the feed id to recallSchedule; the outcome is reported to schRemoveCallback.
   */
  public void requestRemove(String paramString)
  {
    ((ScheduleProtoManager)this.activity.getAppInterface().getManager(16)).recallSchedule(paramString, this.schRemoveCallback);
  }
  
  // Returns a date header for the day of the given time, or null if that day already has one
  public ScheduleFeedsItem createDateItem(long paramLong)
  {
    Calendar dayCalendar = Calendar.getInstance();
    dayCalendar.setTimeInMillis(paramLong);
    // Fields 11 to 14 are hour of day, minute, second and millisecond, so the time is cut to local
    // midnight, the key every feed of that day shares.
    dayCalendar.set(11, 0);
    dayCalendar.set(12, 0);
    dayCalendar.set(13, 0);
    dayCalendar.set(14, 0);
    paramLong = dayCalendar.getTimeInMillis();
    Integer dateFlag = (Integer)this.mDateFlag.get(Long.valueOf(paramLong));
    if (dateFlag == null)
    {
      ScheduleFeedsItem dateItem = new ScheduleFeedsItem();
      dateItem.ItemType = 0;
      dateItem.beginTime = paramLong;
      dateItem.feedId = "0";
      this.mDateFlag.put(Long.valueOf(paramLong), Integer.valueOf(1));
      dateItem.bToday = Boolean.valueOf(false);
      Calendar nowCalendar = Calendar.getInstance();
      Calendar localCalendar = Calendar.getInstance();
      localCalendar.setTimeInMillis(paramLong);
      // Year, month and day of month are compared with the device clock, so bToday reflects the
      // day when the header is built and is not refreshed later.
      if ((nowCalendar.get(1) == localCalendar.get(1)) && (nowCalendar.get(2) == localCalendar.get(2)) && (nowCalendar.get(5) == localCalendar.get(5))) {
        dateItem.bToday = Boolean.valueOf(true);
      }
      dateItem.DateString = ScheduleHelper.getDateWithWeekday(paramLong);
      return dateItem;
    }
    // Null means the day already has a header, and addFeed then adds only the feed.
    return null;
  }
  
  public ScheduleFeedsItem createFeedItem(ScheduleFeedsData paramScheduleFeedsData)
  {
    ScheduleFeedsItem localScheduleFeedsItem = new ScheduleFeedsItem();
    localScheduleFeedsItem.ItemType = 1;
    localScheduleFeedsItem.title = paramScheduleFeedsData.title;
    localScheduleFeedsItem.mark = paramScheduleFeedsData.mark;
    localScheduleFeedsItem.place = paramScheduleFeedsData.place;
    localScheduleFeedsItem.beginTime = paramScheduleFeedsData.beginTime;
    localScheduleFeedsItem.endTime = paramScheduleFeedsData.endTime;
    localScheduleFeedsItem.bAllday = paramScheduleFeedsData.bAllday;
    localScheduleFeedsItem.remindType = paramScheduleFeedsData.remindType;
    localScheduleFeedsItem.repeatType = paramScheduleFeedsData.repeatType;
    localScheduleFeedsItem.fromUin = paramScheduleFeedsData.fromUin;
    localScheduleFeedsItem.feedId = paramScheduleFeedsData.feedId;
    // A phone-calendar entry stays one, so sharing it copies the event (see ScheduleShareActivity).
    localScheduleFeedsItem.isSystemSchedule = paramScheduleFeedsData.isSystemSchedule;
    localScheduleFeedsItem.isSystemRepeat = paramScheduleFeedsData.isSystemRepeat;
    localScheduleFeedsItem.eventId = paramScheduleFeedsData.eventId;
    Iterator<ScheduleFeedsData.ConcernUinInfo> localIterator = paramScheduleFeedsData.concernUinList.iterator();
    while (localIterator.hasNext())
    {
      ScheduleFeedsData.ConcernUinInfo localConcernUinInfo = (ScheduleFeedsData.ConcernUinInfo)localIterator.next();
      // The entries are added into the new item's own list, but the ConcernUinInfo objects
      // themselves are shared, not copied.
      localScheduleFeedsItem.concernUinList.add(localConcernUinInfo);
    }
    localScheduleFeedsItem.TimeString = ScheduleHelper.formatTimeRange(paramScheduleFeedsData.beginTime, paramScheduleFeedsData.endTime);
    return localScheduleFeedsItem;
  }
  
  // Position of today's header, or the last position if there is none
  public int getTodayPosition()
  {
    boolean bool = false;
    int i = 0;
    while (i < this.mItems.size())
    {
      if (((ScheduleFeedsItem)this.mItems.get(i)).bToday.booleanValue())
      {
        bool = true;
        break;
      }
      i += 1;
    }
    if (!bool) {
      // With no header for today this is the last position, and -1 on an empty list.
      return getCount() - 1;
    }
    return i;
  }
  
  public boolean removeFeedById(String paramString)
  {
    boolean bool = false;
    int i = 0;
    while (i < this.mItems.size())
    {
      // The first matching item wins; paramString must not be null.
      if (paramString.equals(((ScheduleFeedsItem)this.mItems.get(i)).feedId))
      {
        bool = true;
        break;
      }
      i += 1;
    }
    if (bool)
    {
      // The date header goes too when this was the only feed of its day
      int j = 0;
      // The header is dropped only when it sits just before the feed and the item after it is
      // another header, or there is none. Example: in [header 1, feed 1, header 2, feed 2],
      // removing feed 2 removes header 2 and clears day 2's flag. A feed at index 0 never takes a
      // header with it.
      if (i > 0) {
        if (i + 1 < this.mItems.size())
        {
          if ((((ScheduleFeedsItem)this.mItems.get(i - 1)).ItemType == 0) && (((ScheduleFeedsItem)this.mItems.get(i + 1)).ItemType == 0)) {
            j = 1;
          }
        }
        else if (((ScheduleFeedsItem)this.mItems.get(i - 1)).ItemType == 0) {
          j = 1;
        }
      }
      this.mItems.remove(i);
      if (j != 0) {
        // The feed at i is removed first, which leaves the header's index i - 1 unchanged. The
        // day's flag goes with its header, so a later feed on that day gets a new one.
        this.mDateFlag.remove(Long.valueOf(this.mItems.remove(i - 1).beginTime));
      }
      // The adapter is only refreshed when something was removed; the return value tells whether
      // the id was found.
      notifyDataSetChanged();
    }
    return bool;
  }
  
  /**
   * A row of either kind: headers use DateString and bToday, feeds use the copied schedule fields
   * and TimeString.
   */
  public class ScheduleFeedsItem
    extends ScheduleFeedsData
  {
    public String DateString = "";
    public int ItemType;
    public String TimeString = "";
    public Boolean bToday = Boolean.valueOf(false);
    
    public ScheduleFeedsItem() {}
  }
  
  /**
   * Caches a row's child views in its tag so a recycled row skips findViewById. Only dateView is
   * set for header rows, and only the other views for feed rows.
   */
  public static class ItemHolder
    implements Cloneable
  {
    public View bottomDivider;
    public View finishedMark;
    public TextView fromView;
    public RelativeLayout itemLayout;
    public View itemDivider;
    public View placeDivider;
    public TextView deleteView;
    public TextView editView;
    public TextView placeView;
    public TextView titleView;
    public View topDivider;
    public TextView markView;
    public TextView timeView;
    public TextView dateView;
    public int viewType;
  }
}
