/*
 * Runs the form that creates a schedule entry (activityType 0) or edits one passed in through
 * intent extras (activityType 1). onCreate reads the type and calls loadIntent, which fills the
 * fields, wires the views and builds two three-column pickers. Each picker has a
 * DateTimePickerAdapter for row counts and labels and a TimePickListener that writes beginTime or
 * endTime back. The shared pickerMode switches both pickers between date-hour-minute and
 * year-month-day columns. Mark, remind and member choices come back through onActivityResult,
 * keyed by request code. The save button checks checkTimeStatus and sends a ScheduleFeedsData
 * through the proto manager, and finishAdd and finishModify return the values as result extras.
 */
package com.sydatra.business.Schedule.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.sydatra.adapter.DingdongMemberGridViewAdapter;
import com.sydatra.adapter.DingdongMemberManagerAdapterItem;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.base.DingdongTimer;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.conditionsearch.widget.IphonePickerView;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.widget.FormSimpleItem;
import com.tencent.mobileqq.widget.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.ScheduleKeyListener;
import unnamed.InputTextWatcher;
import unnamed.NewScheduleCheckListener;
import unnamed.MemberItemClickListener;
import unnamed.CreateScheduleCallback;
import unnamed.ModifyScheduleCallback;
import unnamed.ExitConfirmListener;

public class NewScheduleActivity extends DingdongBaseActivity implements View.OnClickListener, DingdongTimer.TimerListener
{
  private static final int TYPE_NONE = 0;
  
  private static final int TYPE_ONCE = 1;
  
  private static final int TYPE_DAILY = 2;
  
  private static final int TYPE_WEEKLY = 3;
  
  private static int visibleState;
  
  private static final int MODE_DATE = 0;
  
  private static final int MODE_TIME = 1;
  
  private static final int MODE_DATE_ONLY = 1;
  
  /**
   * Keys that switchPicker, hidePicker and isPickerShown compare against to choose between
   * beginPicker and endPicker.
   */
  private static int beginPickerId = 1;
  
  private static int endPickerId = 2;
  
  /**
   * Column layout shared by both adapters, both listeners, setPickerTime and formatTime. Mode 0 is
   * day-of-year, hour and minute; mode 1 is year offset, month and day. It starts at 0 and changes
   * only through setPickerMode.
   */
  private int pickerMode = 0;
  
  /**
   * Read from the "schedule_activity_type" extra, defaulting to 0. The value 1 makes loadIntent
   * read an existing entry, and the save button then calls submitModify instead of submitAdd.
   */
  private int activityType;
  
  /**
   * Stays empty in new mode unless setFeedId stores a value. It is sent with modify requests and
   * put into both result intents.
   */
  private String feedId = "";
  
  /**
   * Passed to ScheduleHelper for the row label and for the reminder moment checked in
   * checkTimeStatus. Edit mode replaces it from the intent, and onRemindResult replaces it again.
   */
  private int remindType = 3;
  
  private int repeatType = 1;
  
  /**
   * Start of the entry in epoch milliseconds. It is kept in step with the begin picker by
   * TimePickListener.a, and checkTimeStatus requires it to lie in the future.
   */
  private long beginTime;
  
  /**
   * End of the entry in epoch milliseconds, updated by the end listener. The begin listener also
   * moves it forward when the begin time catches up with it.
   */
  private long endTime;
  
  private String title = "";
  
  private String place = "";
  
  private String mark = "";
  
  /**
   * Set only from the intent or through setAllDay. It is forwarded to the remind editor and sent
   * with both requests.
   */
  private boolean allDay;
  
  /**
   * Extra members of the entry. It is filled from the intent string in edit mode, appended to by
   * onMemberSelectResult, trimmed by onMemberDeleteResult and sent as-is with both requests.
   */
  private ArrayList<ScheduleFeedsData.ConcernUinInfo> concernUinList = new ArrayList();
  
  /**
   * Account that owns the entry: selfUin in new mode, the intent value in edit mode.
   * refreshMembers compares it with selfUin to choose the first grid entry.
   */
  private String fromUin = "";
  
  private String selfUin = "";
  
  private String selfName = "";
  
  private EditText titleEdit;
  
  private EditText placeEdit;
  
  private IphonePickerView beginPicker;
  private IphonePickerView endPicker;
  private Button saveButton;
  private FormSimpleItem markItem;
  
  private FormSimpleItem remindItem;
  private FormSimpleItem beginItem;
  private FormSimpleItem endItem;
  
  private FrameLayout memberLayout;
  
  private MyGridView memberGrid;
  
  private View maskView;
  
  /**
   * Snapshot taken in loadIntent; hasChanges compares the live title against it. In new mode it
   * stays empty, so any typed title counts as a change.
   */
  private String originalTitle = "";
  
  private String originalPlace = "";
  
  private String originalMark = "";
  
  /**
   * Size of concernUinList right after loading in edit mode; finishModify reads it.
   */
  private int originalConcernCount;
  
  /**
   * Begin and end snapshots; hasChanges compares them only in edit mode.
   */
  private long originalBeginTime;
  
  private long originalEndTime;
  
  /**
   * Minute column granularity: 60 / 5 gives 12 rows, and row 7 means minute 35.
   */
  private int minuteStep = 5;
  
  private int addStatus = 0;
  
  private int modifyStatus = 0;
  /**
   * Created lazily by the first day label in a_2, then reused for every later label.
   */
  private SimpleDateFormat dateFormat;
  RelativeLayout rootLayout2;
  
  /**
   * Replaced by a new adapter on each refreshMembers call. refreshMembers and onMemberSelectResult
   * both put the add item last, which is why counts below subtract one.
   */
  private DingdongMemberGridViewAdapter memberAdapter;
  
  private TimePickListener beginPickListener;
  private TimePickListener endPickListener;
  
  /**
   * Last strike-through state applied to the begin row's text.
   */
  boolean beginStruck = false;
  
  boolean endStruck = false;
  
  /**
   * Helper objects built with this activity; they reach its private state through the static
   * accessors at the end of the class.
   */
  View.OnKeyListener keyListener = new ScheduleKeyListener(this);
  
  private TextWatcher titleWatcher = new InputTextWatcher(this);
  
  private CompoundButton.OnCheckedChangeListener checkedListener = new NewScheduleCheckListener(this);
  
  private DingdongMemberGridViewAdapter.onItemClickListener memberClickListener = new MemberItemClickListener(this);
  
  private ScheduleProtoManager.Callback addCallback = new CreateScheduleCallback(this);
  
  private ScheduleProtoManager.Callback modifyCallback = new ModifyScheduleCallback(this);
  
  /**
   * Supplies row counts and row labels for one picker from the shared pickerMode. setPicker must
   * be called before mode 1 asks for the day count, because that count reads the picker's current
   * selection.
   */
  class DateTimePickerAdapter
    implements IphonePickerView.PickerViewAdapter
  {
    private IphonePickerView picker;
    
    private DateTimePickerAdapter() {}
    
    public void setPicker(IphonePickerView paramIphonePickerView)
    {
      picker = paramIphonePickerView;
    }
    
    /**
     * Both modes use three columns.
     */
    public int a()
    {
      return 3;
    }
    
    /**
     * Counts the days in the current server year plus the next year, which is the length of the
     * mode 0 day column. For example, a 365-day year followed by a 366-day year gives 731 rows.
     */
    private int getDaysSpan()
    {
      Calendar localCalendar = Calendar.getInstance();
      localCalendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
      int i = localCalendar.get(1);
      // Setting day-of-year 1 and then rolling back one day wraps to the last day of the same year
      // without changing the year, so get(6) yields that year's length.
      localCalendar.set(6, 1);
      localCalendar.roll(6, -1);
      int j = localCalendar.get(6);
      // Returns to day 1, then moves into the next year so its length can be measured the same
      // way.
      localCalendar.roll(6, 1);
      localCalendar.set(1, i + 1);
      localCalendar.set(6, 1);
      localCalendar.roll(6, -1);
      int k = localCalendar.get(6);
      return k + j;
    }
    
    /**
     * Returns the number of days in a month, with paramInt2 a 1-based month and paramInt1 added to
     * the current year. It sets day 1 of the month after it (Calendar months are 0-based, so index
     * paramInt2 is the next month) and steps back one day. For example, month 2 moves to March 1
     * and back to the last day of February, giving 28 or 29. Months outside 1..12 return 0.
     */
    public int a(int paramInt1, int paramInt2)
    {
      if ((paramInt2 >= 1) && (paramInt2 <= 12))
      {
        Calendar localCalendar = Calendar.getInstance();
        if (paramInt2 < 12) {
          localCalendar.set(paramInt1 + localCalendar.get(1), paramInt2, 1);
        } else {
          localCalendar.set(paramInt1 + 1, 0, 1);
        }
        localCalendar.add(5, -1);
        return localCalendar.get(5);
      }
      return 0;
    }
    
    /**
     * Row count for column paramInt. Mode 0 gives the two-year day span, 24 hours and 60 /
     * minuteStep minute rows. Mode 1 gives two years, 12 months and a day count for the selected
     * year and month. That count is 0 until setPicker has run.
     */
    public int a(int paramInt)
    {
      int i = 0;
      if (pickerMode == 0) {
        switch (paramInt)
        {
        case 0: 
          return getDaysSpan();
        case 1: 
          return 24;
        case 2: 
          return 60 / minuteStep;
        }
      }
      if (pickerMode == 1) {
        switch (paramInt)
        {
        case 0: 
          i = 2;
          break;
        case 1: 
          i = 12;
          break;
        case 2: 
          if (picker != null)
          {
            int j = picker.a(0);
            int k = picker.a(1);
            // The month value read from the picker is 0-based, so one is added because a(int,int)
            // takes 1-based months.
            i = a(j, k + 1);
          }
          break;
        }
      }
      return i;
    }
    
    /**
     * Builds the label for row paramInt2 of column paramInt1, or an empty string for an unknown
     * column or mode.
     */
    public String a_2(int paramInt1, int paramInt2)
    {
      String str = "";
      Calendar localCalendar;
      if (pickerMode == 0) {
        switch (paramInt1)
        {
        case 0: 
          localCalendar = Calendar.getInstance();
          localCalendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
          // The calendar is lenient, so a day-of-year beyond the current year's length rolls into
          // the next year. For example, row 365 in a 365-day year becomes the first day of the
          // next year, which lets one column span two years.
          localCalendar.set(6, paramInt2 + 1);
          if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy年M月d日E");
          }
          str = dateFormat.format(localCalendar.getTime());
          break;
        case 1: 
          str = paramInt2 + "点";
          break;
        case 2: 
          // The row index is scaled by minuteStep, so row 7 is labelled "35分".
          str = minuteStep * paramInt2 + "分";
          break;
        }
      } else if (pickerMode == 1) {
        switch (paramInt1)
        {
        case 0: 
          localCalendar = Calendar.getInstance();
          // The mode 1 year column counts from the device clock's year, whereas the mode 0 day
          // column counts from the server clock.
          int i = localCalendar.get(1);
          str = i + paramInt2 + "年";
          break;
        case 1: 
          str = paramInt2 + 1 + "月";
          break;
        case 2: 
          str = paramInt2 + 1 + "日";
          break;
        }
      }
      return str;
    }
  }
  
  /**
   * Holds the selected row of each column for one picker and turns them into a time whenever a
   * column changes. The FormSimpleItem it was built with decides whether it updates the begin or
   * the end.
   */
  class TimePickListener implements IphonePickerView.IphonePickListener
  {
    /**
     * Column 0, 1 and 2 selections. buildTimeMillis reads them and setFromTime writes them; their
     * meaning depends on pickerMode.
     */
    public int dayIndex;
    public int hourIndex;
    public int minuteIndex;
    private FormSimpleItem item;
    
    public TimePickListener(FormSimpleItem paramFormSimpleItem)
    {
      item = paramFormSimpleItem;
    }
    
    /**
     * Stores the new row for column paramInt1 and rebuilds the time. It shows the time on the row,
     * then writes it to beginTime or endTime. For a begin change it may push the end forward.
     * Finally it recomputes the strike-through of both rows and restyles them.
     */
    public void a(int paramInt1, int paramInt2)
    {
      switch (paramInt1)
      {
      case 0: 
        dayIndex = paramInt2;
        break;
      case 1: 
        hourIndex = paramInt2;
        break;
      case 2: 
        minuteIndex = paramInt2;
      }
      long l = buildTimeMillis();
      if (item != null)
      {
        item.setRightText(NewScheduleActivity.formatDateTime(NewScheduleActivity.this, l));
        // Compared by identity: only the listener created with beginItem in initTimePickers takes
        // this branch.
        if (item == getBeginItem(NewScheduleActivity.this))
        {
          beginTime = l;
          // When the new begin reaches or passes the end, the end is pushed forward: 1 hour in
          // mode 0, one day in mode 1. It is capped at the last second of next year, which is the
          // last time the picker can show.
          if (getEndTime(NewScheduleActivity.this) <= l)
          {
            // Latest selectable moment: the last second of next year
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.set(1, localCalendar.get(1) + 1);
            localCalendar.set(6, 1);
            localCalendar.roll(6, -1);
            localCalendar.set(11, 23);
            localCalendar.set(12, 59);
            localCalendar.set(13, 59);
            long l2 = localCalendar.getTimeInMillis();
            long l3;
            if (pickerMode == 0)
            {
              l3 = l + 3600000L;
              if (l3 > l2) {
                l3 = l2;
              }
              // The end is moved through the end listener, so its own indexes, endTime and row
              // text all follow. For example, picking a 10:00 begin while the end is 09:00 sets
              // the end to 11:00.
              endPickListener.setFromTime(l3);
            }
            if (pickerMode == 1)
            {
              localCalendar.setTimeInMillis(l);
              localCalendar.add(6, 1);
              l3 = localCalendar.getTimeInMillis();
              if (l3 > l2) {
                l3 = l2;
              }
              endPickListener.setFromTime(l3);
            }
          }
          if (getBeginPicker(NewScheduleActivity.this) != null) {
            getBeginPicker(NewScheduleActivity.this).a(2);
          }
        }
        else
        {
          endTime = l;
          if (getEndPicker(NewScheduleActivity.this) != null) {
            getEndPicker(NewScheduleActivity.this).a(2);
          }
        }
        // The beginStruck and endStruck booleans make sure the strike-through is only set or
        // cleared when the state flips; the paint's other flags stay.
        if (isPast(getBeginTime(NewScheduleActivity.this)))
        {
          if (beginStruck == false) {
            getBeginItem(NewScheduleActivity.this).b().getPaint().setStrikeThruText(true);
          }
          beginStruck = true;
        }
        else
        {
          if (beginStruck) {
            getBeginItem(NewScheduleActivity.this).b().getPaint().setStrikeThruText(false);
          }
          beginStruck = false;
        }
        // The end row is struck when it does not come after the begin or when it has already
        // passed, so an invalid range shows before saving.
        if ((getBeginTime(NewScheduleActivity.this) >= getEndTime(NewScheduleActivity.this)) || (isPast(getEndTime(NewScheduleActivity.this))))
        {
          if (endStruck == false) {
            getEndItem(NewScheduleActivity.this).b().getPaint().setStrikeThruText(true);
          }
          endStruck = true;
        }
        else
        {
          if (endStruck) {
            getEndItem(NewScheduleActivity.this).b().getPaint().setStrikeThruText(false);
          }
          endStruck = false;
        }
        // Restores the background and label colors of both rows after their texts changed.
        styleFormItem(getBeginItem(NewScheduleActivity.this));
        styleFormItem(getEndItem(NewScheduleActivity.this));
      }
    }
    
    /**
     * Hides both pickers through hidePicker, which also resets each row's right-text color.
     */
    public void a()
    {
      hidePicker(beginPickerId);
      hidePicker(endPickerId);
    }
    
    /**
     * Turns the three indexes into epoch milliseconds for the current pickerMode. In mode 0 the
     * day index is a day-of-year in the current server year, so index 40, hour 9 and minute row 6
     * give day 41 at 09:30 with zero seconds. Indexes past the year's length roll into the next
     * year.
     */
    private long buildTimeMillis()
    {
      Calendar localCalendar = Calendar.getInstance();
      if (pickerMode == 0)
      {
        localCalendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
        int i = localCalendar.get(1);
        // Starting from epoch zero clears milliseconds and all other fields, so only the fields
        // set below shape the result.
        localCalendar.setTimeInMillis(0L);
        localCalendar.set(1, i);
        localCalendar.set(6, dayIndex + 1);
        localCalendar.set(11, hourIndex);
        localCalendar.set(12, minuteIndex * minuteStep);
        localCalendar.set(13, 0);
      }
      if (pickerMode == 1)
      {
        localCalendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
        int k = localCalendar.get(1);
        localCalendar.setTimeInMillis(0L);
        // In mode 1 the three indexes mean year offset, 0-based month and 0-based day of month.
        localCalendar.set(1, k + dayIndex);
        localCalendar.set(2, hourIndex);
        localCalendar.set(5, minuteIndex + 1);
        localCalendar.set(11, 0);
        localCalendar.set(12, 0);
        localCalendar.set(13, 0);
      }
      return localCalendar.getTimeInMillis();
    }
    
    /**
     * Does the reverse of buildTimeMillis: sets the three indexes from a time, then runs a(2,
     * minuteIndex). The given time then goes through the same path as a user pick and updates the
     * row text, beginTime or endTime and the strike-through.
     */
    public void setFromTime(long paramLong)
    {
      if (pickerMode == 0)
      {
        Calendar localCalendar1 = Calendar.getInstance();
        localCalendar1.setTimeInMillis(paramLong);
        Calendar localCalendar2 = Calendar.getInstance();
        localCalendar2.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
        int i = localCalendar2.get(1);
        localCalendar2.set(6, 1);
        localCalendar2.roll(6, -1);
        int j = localCalendar2.get(6);
        // The day index counts from day 1 of the current server year, and a later year adds whole
        // years of the current year's length. For example, day 3 of the next year after a 365-day
        // year gives 2 + 365 = 367.
        dayIndex = (localCalendar1.get(6) - 1 + (localCalendar1.get(1) - i) * j);
        
        hourIndex = localCalendar1.get(11);
        // Minutes are rounded down to the step: minute 37 with a step of 5 gives row 7, which
        // buildTimeMillis turns back into 35.
        int k = localCalendar1.get(12);
        if (k != 0) {
          minuteIndex = (k / minuteStep);
        } else {
          minuteIndex = 0;
        }
        a(2, minuteIndex);
      }
      if (pickerMode == 1)
      {
        Calendar localCalendar2 = Calendar.getInstance();
        int i = localCalendar2.get(1);
        localCalendar2.setTimeInMillis(paramLong);
        // In mode 1 the year offset is measured against the device clock, matching the year labels
        // in a_2.
        dayIndex = (localCalendar2.get(1) - i);
        hourIndex = localCalendar2.get(2);
        minuteIndex = (localCalendar2.get(5) - 1);
        a(2, minuteIndex);
      }
    }
  }
  
  /**
   * Sets up the screen, resolves the current account and its display name, and reads the activity
   * type before loadIntent, because loadIntent branches on it.
   */
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130905133);
    selfUin = ((DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime()).getCurrentAccount();
    selfName = ScheduleHelper.getDisplayName(selfUin);
    rootLayout2 = ((RelativeLayout)super.findView(2131370897));
    Intent localIntent = super.getIntent();
    activityType = localIntent.getIntExtra("schedule_activity_type", 0);
    loadIntent(localIntent);
    // Registers a timer with id 1; onTimer answers that id by focusing the title in new mode and
    // ending touch interception.
    DingdongTimer.schedule(1, 500L, 1, this);
  }
  
  /**
   * On timer id 1, new mode focuses the title, shows the keyboard and cancels this activity's
   * timers. setInterceptTouch(false) runs for either mode.
   */
  @Override
  public void onTimer(int paramInt1, int paramInt2, int paramInt3)
  {
    if (paramInt1 == 1)
    {
      if (activityType == 0)
      {
        titleEdit.requestFocus();
        showKeyboard();
        DingdongTimer.cancelAll(this);
      }
      setInterceptTouch(false);
    }
  }
  
    /**
     * Loads the entry state and then wires the views. beginTime, endTime, title, place and mark
     * must be set before the views are filled, because initTimePickers and the text fields read
     * them.
     */
    public void loadIntent(Intent paramIntent)
    {
      if (activityType == 1)
      {
        feedId = paramIntent.getStringExtra("schedule_feed_id");
        remindType = paramIntent.getIntExtra("schedule_remind_type", 0);
        repeatType = paramIntent.getIntExtra("schedule_repeat_type", 0);
        mark = paramIntent.getStringExtra("schedule_mark");
        place = paramIntent.getStringExtra("schedule_place");
        title = paramIntent.getStringExtra("schedule_title");
        beginTime = paramIntent.getLongExtra("schedule_begin_time", 0L);
        endTime = paramIntent.getLongExtra("schedule_end_time", 0L);
        allDay = paramIntent.getBooleanExtra("schedule_be_all_day", false);
        fromUin = paramIntent.getStringExtra("schedule_from_uin");
        originalTitle = title;
        originalPlace = place;
        originalMark = mark;
        originalBeginTime = beginTime;
        originalEndTime = endTime;
        String str = paramIntent.getStringExtra("schedule_concern_uin_list_string");
        // Parses the serialized member string into concernUinList. The count is snapshotted after
        // parsing so finishModify can compare against it later.
        ScheduleFeedsData.BuildArrayListFromUinStringList(str, concernUinList);
        originalConcernCount = concernUinList.size();
        super.setTitle(2131559239);
      }
      else
      {
        // Default start: the next half hour boundary plus one hour, lasting one hour
        long l = NetConnInfoCenter.getServerTimeMillis();
        beginTime = (l - l % 1800000L + 3600000L);
        // With the server clock at 10:47, the floor to the half hour gives 10:30, so beginTime
        // becomes 11:30 and endTime 12:30.
        endTime = (beginTime + 3600000L);
        fromUin = selfUin;
        originalBeginTime = beginTime;
        originalEndTime = endTime;
        super.setTitle(2131559238);
      }
      memberLayout = ((FrameLayout)super.findView(2131364030));
      memberLayout.setOnClickListener(this);
      // memberLayout must be assigned first, because refreshMembers ends in
      // updateMemberCountVisibility, which shows or hides it.
      refreshMembers();
      if (Build.VERSION.SDK_INT >= 11) {
        getWindow().setFlags(16777216, 16777216);
      }
      markItem = ((FormSimpleItem)super.findView(2131363226));
      markItem.setOnClickListener(this);
      if (!TextUtils.isEmpty(mark)) {
        markItem.setRightText(mark);
      }
      remindItem = ((FormSimpleItem)super.findView(2131370904));
      remindItem.setRightText(ScheduleHelper.getRepeatTypeLabel(remindType));
      
      remindItem.setOnClickListener(this);
      
      placeEdit = ((EditText)super.findView(2131367212));
      placeEdit.setOnKeyListener(keyListener);
      // An extra that is missing comes back as null, hence the null check before filling the
      // field.
      if ((place != null) && (!place.equals(""))) {
        placeEdit.setText(place);
      }
      titleEdit = ((EditText)super.findView(2131362547));
      if ((title != null) && (!title.equals(""))) {
        titleEdit.setText(title);
      }
      // The watcher is attached after setText, so filling in an existing title does not trigger
      // it.
      titleEdit.addTextChangedListener(titleWatcher);
      initTimePickers();
      // Both pickers start hidden; tapping the begin or end row opens one.
      hidePicker(beginPickerId);
      hidePicker(endPickerId);
      
      styleFormItem(beginItem);
      styleFormItem(endItem);
      
      styleFormItem(markItem);
      
      styleFormItem(remindItem);
      
      saveButton = ((Button)super.findView(2131364018));
      saveButton.setOnClickListener(this);
      // Only edit mode enables the save button here.
      if (activityType == 1) {
        saveButton.setEnabled(true);
      }
      if (activityType == 0) {
        titleEdit.requestFocus();
      }
    }
    
    /**
     * Gives a form row its background and colors its two inner text views, grey for one and black
     * for the other. A null row or a missing text view is skipped.
     */
    private void styleFormItem(FormSimpleItem paramFormSimpleItem)
    {
      if (paramFormSimpleItem != null)
      {
        Drawable localDrawable = getResources().getDrawable(2131296409);
        paramFormSimpleItem.setBackgroundDrawable(localDrawable);
        TextView localTextView1 = (TextView)paramFormSimpleItem.findViewById(2131362017);
        TextView localTextView2 = (TextView)paramFormSimpleItem.findViewById(2131362018);
        
        if (localTextView1 != null) {
          localTextView1.setTextColor(Color.parseColor("#777777"));
        }
        if (localTextView2 != null) {
          localTextView2.setTextColor(Color.parseColor("#000000"));
        }
      }
    }
    
    /**
     * Rebuilds the member grid with a new adapter. The first entry is the owner: self when self
     * created the entry, otherwise fromUin. In edit mode every concernUinList entry follows, and
     * the add item goes last.
     */
    public void refreshMembers()
    {
      ArrayList localArrayList = new ArrayList();
      memberGrid = ((MyGridView)super.findView(2131370875));
      memberAdapter = new DingdongMemberGridViewAdapter(this, memberClickListener);
      
      memberGrid.setAdapter(memberAdapter);
      if (fromUin.equals(selfUin))
      {
        localArrayList.add(DingdongMemberGridViewAdapter.newMemberItem(selfUin, selfName));
      }
      else
      {
        // For an entry owned by someone else, the owner is added once for each concern entry that
        // matches the current account.
        for (int i = 0; i < concernUinList.size(); i++) {
          if (((ScheduleFeedsData.ConcernUinInfo)concernUinList.get(i)).uin.equals(selfUin))
          {
            String str1 = fromUin;
            String str2 = DingdongHelper.getAccountDisplay(((ScheduleFeedsData.ConcernUinInfo)concernUinList.get(i)).type, ((ScheduleFeedsData.ConcernUinInfo)concernUinList.get(i)).remark, fromUin);
            
            // When the display lookup gives back the bare uin, ScheduleHelper is asked for a name
            // instead.
            if (str2.equals(str1)) {
              str2 = ScheduleHelper.getDisplayName(str1);
            }
            localArrayList.add(DingdongMemberGridViewAdapter.newMemberItem(str1, str2));
          }
        }
      }
      if (activityType != 0) {
        for (int i = 0; i < concernUinList.size(); i++)
        {
          String str1 = ((ScheduleFeedsData.ConcernUinInfo)concernUinList.get(i)).uin;
          String str2 = DingdongHelper.getAccountDisplay(((ScheduleFeedsData.ConcernUinInfo)concernUinList.get(i)).type, ((ScheduleFeedsData.ConcernUinInfo)concernUinList.get(i)).remark, str1);
          
          localArrayList.add(DingdongMemberGridViewAdapter.newMemberItem(str1, str2));
        }
      }
      localArrayList.add(DingdongMemberGridViewAdapter.newAddItem());
      memberAdapter.setMembers(localArrayList);
      updateMemberCountVisibility();
    }
    
    /**
     * Shows the member layout only when the adapter holds more than two items. For example, owner
     * plus add item (2) hides it, and owner, one member and add item (3) shows it.
     */
    private void updateMemberCountVisibility()
    {
      int i = memberAdapter.getCount();
      if (i - 2 > 0) {
        memberLayout.setVisibility(0);
      } else {
        memberLayout.setVisibility(8);
      }
    }
    
    /**
     * Finds the begin and end rows and pickers and gives each picker its own adapter and listener,
     * paired with its row. The listeners are then seeded from beginTime and endTime.
     */
    public void initTimePickers()
    {
      beginItem = ((FormSimpleItem)super.findView(2131370880));
      beginItem.setOnClickListener(this);
      endItem = ((FormSimpleItem)super.findView(2131370903));
      
      endItem.setOnClickListener(this);
      
      beginItem.setRightText(formatTime(beginTime));
      endItem.setRightText(formatTime(endTime));
      
      beginPicker = ((IphonePickerView)super.findView(2131365016));
      endPicker = ((IphonePickerView)super.findView(2131365024));
      beginPicker = ((IphonePickerView)super.findView(2131365016));
      
      if (beginPicker != null)
      {
        beginPicker.setBackgroundColor(getResources().getColor(2131297397));
        DateTimePickerAdapter localDateTimePickerAdapter1 = new DateTimePickerAdapter();
        beginPicker.a(localDateTimePickerAdapter1);
        localDateTimePickerAdapter1.setPicker(beginPicker);
        beginPickListener = new TimePickListener(beginItem);
        beginPicker.setPickListener(beginPickListener);
      }
      endPicker = ((IphonePickerView)super.findView(2131365024));
      if (endPicker != null)
      {
        endPicker.setBackgroundColor(getResources().getColor(2131297397));
        DateTimePickerAdapter localDateTimePickerAdapter2 = new DateTimePickerAdapter();
        endPicker.a(localDateTimePickerAdapter2);
        localDateTimePickerAdapter2.setPicker(endPicker);
        endPickListener = new TimePickListener(endItem);
        endPicker.setPickListener(endPickListener);
      }
      // Each setFromTime call sets the listener's indexes and then runs it like a user pick, which
      // also rewrites the row text and beginTime or endTime.
      beginPickListener.setFromTime(beginTime + 5L);
      beginPickListener.setFromTime(beginTime);
      endPickListener.setFromTime(endTime);
    }
    
    /**
     * On a touch-down while the title or place field has focus, hides the keyboard if the touch
     * lands outside both fields. The event is then passed on unchanged in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
    {
      if (paramMotionEvent.getAction() == 0)
      {
        View localView = getWindow().getCurrentFocus();
        if (((localView != null) && (localView == titleEdit)) || (localView == placeEdit))
        {
          // Hide the keyboard when touching outside both edit fields
          boolean bool1 = false;
          boolean bool2 = false;
          int[] arrayOfInt1 = new int[2];
          titleEdit.getLocationOnScreen(arrayOfInt1);
          // Screen position minus the view's left and top gives the parent's screen origin. The
          // raw touch minus that origin is then in the same coordinates as getLeft, getRight,
          // getTop and getBottom.
          int i = arrayOfInt1[0] - titleEdit.getLeft();
          int j = arrayOfInt1[1] - titleEdit.getTop();
          float f1 = paramMotionEvent.getRawX() - i;
          float f2 = paramMotionEvent.getRawY() - j;
          
          if ((f1 > titleEdit.getLeft()) && (f1 < titleEdit.getRight()) && (f2 > titleEdit.getTop()) && (f2 < titleEdit.getBottom())) {
            bool1 = true;
          }
          int[] arrayOfInt2 = new int[2];
          placeEdit.getLocationOnScreen(arrayOfInt2);
          int m = arrayOfInt2[0] - placeEdit.getLeft();
          int n = arrayOfInt2[1] - placeEdit.getTop();
          float f5 = paramMotionEvent.getRawX() - m;
          float f6 = paramMotionEvent.getRawY() - n;
          
          if ((f5 > placeEdit.getLeft()) && (f5 < placeEdit.getRight()) && (f6 > placeEdit.getTop()) && (f6 < placeEdit.getBottom())) {
            bool2 = true;
          }
          if ((bool1 == false) && (bool2 == false))
          {
            InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService("input_method");
            localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
          }
        }
      }
      return super.dispatchTouchEvent(paramMotionEvent);
    }
    
    @Override
    protected void onDestroy()
    {
      super.onDestroy();
    }
    
    /**
     * Dispatches clicks by view id. The ids match the findView calls for the save button, remind
     * row, member layout, mark row and the begin and end rows.
     */
    @Override
    public void onClick(View paramView)
    {
      switch (paramView.getId())
      {
      case 2131364018: 
        // Saving requires a network. Otherwise only a toast is shown.
        if (DingdongNetwork.isNetworkConnected())
        {
          // Validation runs only after the network check; a non-zero status shows its message and
          // sends nothing.
          int i = checkTimeStatus();
          if (i != 0)
          {
            DingdongHelper.showToastText(getStatusMessage(i), 0);
          }
          else
          {
            if (activityType == 0)
            {
              ScheduleHelper.reportClick("0X800651C", 1);
              submitAdd();
            }
            if (activityType == 1)
            {
              ScheduleHelper.reportClick("0X8006523", 1);
              
              submitModify();
            }
          }
        }
        else
        {
          DingdongHelper.showToast(2131559221, 0);
        }
        break;
      case 2131362960: 
        onCancelClick();
        break;
      case 2131370904: 
        openRemindEditor();
        break;
      case 2131364030: 
        openMemberManager();
        break;
      case 2131363226: 
        openMarkEditor();
        break;
      // Tapping the begin row toggles its picker; opening it hides the end picker first through
      // switchPicker.
      case 2131370880: 
        hideKeyboard();
        if (!isPickerShown(beginPickerId))
        {
          switchPicker(beginPickerId);
        }
        else
        {
          hidePicker(beginPickerId);
          styleFormItem(beginItem);
          styleFormItem(endItem);
        }
        
        break;
      case 2131370903: 
        hideKeyboard();
        if (!isPickerShown(endPickerId))
        {
          switchPicker(endPickerId);
        }
        else
        {
          hidePicker(endPickerId);
          styleFormItem(beginItem);
          styleFormItem(endItem);
        }
        
        break;
      }
    }
    
    /**
     * Opens the contact selector for adding members, allowing at most 30 entries in total. The
     * entries count excludes the add item. For example, 12 entries allow up to 18 more, and at 30
     * only a toast is shown.
     */
    private void openMemberSelector()
    {
      int i = memberAdapter.getCount() - 1;
      if (i >= 30)
      {
        DingdongHelper.showToastText(String.format(getString(2131559146), new Object[] { Integer.valueOf(30) }), 0);
      }
      else
      {
        ArrayList localList = new ArrayList();
        
        // Starting at 1 skips the owner entry at index 0, and stopping before i skips the add
        // item. The rest go to the selector as default selections.
        for (int j = 1; j < i; j++)
        {
          DingdongMemberGridViewAdapter.Item localItem = (DingdongMemberGridViewAdapter.Item)memberAdapter.getItem(j);
          localList.add(localItem.uin);
        }
        Intent localIntent = new Intent(getOutActivity(), SelectMemberActivity.class);
        
        localIntent.setFlags(603979776);
        localIntent.putExtra("param_type", 9654);
        localIntent.putExtra("param_subtype", 0);
        localIntent.putExtra("param_uins_selected_default", localList);
        localIntent.putExtra("param_min", 0);
        localIntent.putExtra("param_max", 30 - i);
        localIntent.putExtra("param_enable_all_select", true);
        localIntent.putExtra("param_overload_tips_include_default_count", true);
        localIntent.putExtra("param_donot_need_circle", true);
        localIntent.putExtra("param_donot_need_contacts", true);
        startActivityForResult(localIntent, 1001);
      }
    }
    
    /**
     * Opens the member manager on every grid entry except the add item and the current account's
     * own entry. The list is handed over through an exchange-data key rather than as extras.
     */
    private void openMemberManager()
    {
      if (memberAdapter.getCount() > 1)
      {
        List localList = new ArrayList();
        int i = memberAdapter.getCount() - 1;
        for (int j = 0; j < i; j++)
        {
          DingdongMemberGridViewAdapter.Item localItem = (DingdongMemberGridViewAdapter.Item)memberAdapter.getItem(j);
          DingdongMemberManagerAdapterItem localDingdongMemberManagerAdapterItem = new DingdongMemberManagerAdapterItem(localItem.uin, localItem.name);
          if (!DingdongHelper.isSelfAccount(localItem.uin)) {
            localList.add(localDingdongMemberManagerAdapterItem);
          }
        }
        Intent localIntent = new Intent(this, DingdongMemberManagerListActivity.class);
        String str = DingdongHelper.toExchangeData(localList);
        localIntent.putExtra("_param_exchange_data_uuid_", str);
        startActivityForResult(localIntent, 1008);
      }
    }
    
    /**
     * Opens the mark editor on the current mark; the answer comes back to onMarkResult under
     * request code 1002.
     */
    private void openMarkEditor()
    {
      Intent localIntent = new Intent(this, ScheduleMarkActivity.class);
      localIntent.putExtra("schedule_mark", mark);
      startActivityForResult(localIntent, 1002);
    }
    
    private void openRepeatEditor()
    {
      Intent localIntent = new Intent(this, ScheduleRepeatActivity.class);
      localIntent.putExtra("schedule_begin_time", beginTime);
      localIntent.putExtra("schedule_end_time", endTime);
      localIntent.putExtra("schedule_repeat_type", repeatType);
      startActivityForResult(localIntent, 1003);
    }
    
    /**
     * Opens the remind editor on the all-day flag, begin time and current remind type;
     * onRemindResult takes the answer.
     */
    private void openRemindEditor()
    {
      Intent localIntent = new Intent(this, ScheduleRemindActivity.class);
      localIntent.putExtra("schedule_be_all_day", allDay);
      localIntent.putExtra("schedule_begin_time", beginTime);
      localIntent.putExtra("schedule_remind_type", remindType);
      startActivityForResult(localIntent, 1004);
    }
    
    private void onCancelClick() {}
    
    /**
     * Routes each sub-screen result by its request code; each handler acts only on RESULT_OK (-1).
     */
    @Override
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
      switch (paramInt1)
      {
      case 1001: 
        onMemberSelectResult(paramInt2, paramIntent);
        break;
      case 1008: 
        onMemberDeleteResult(paramInt2, paramIntent);
        break;
      case 1002: 
        onMarkResult(paramInt2, paramIntent);
        break;
      case 1003: 
        onRepeatResult(paramInt2, paramIntent);
        break;
      case 1004: 
        onRemindResult(paramInt2, paramIntent);
        break;
      default: 
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
      }
    }
    
    private void onRemindResult(int paramInt, Intent paramIntent)
    {
      if (-1 == paramInt)
      {
        // A result without the extra resets the remind type to 0.
        remindType = paramIntent.getIntExtra("schedule_remind_type_result", 0);
        remindItem.setRightText(ScheduleHelper.getRepeatTypeLabel(remindType));
        styleFormItem(remindItem);
      }
    }
    
    private void onRepeatResult(int paramInt, Intent paramIntent)
    {
      if (-1 == paramInt) {
        repeatType = paramIntent.getIntExtra("schedule_repeat_type_result", 0);
      }
    }
    
    private void onMarkResult(int paramInt, Intent paramIntent)
    {
      if (-1 == paramInt)
      {
        // Stores the edited mark and shows it on the mark row; hasChanges later compares it
        // through nonNull.
        mark = paramIntent.getStringExtra("schedule_mark_content_result");
        markItem.setRightText(mark);
        styleFormItem(markItem);
      }
    }
    
    /**
     * Removes the members the manager returned as deleted, both from the grid list and from
     * concernUinList. A missing list is treated as empty. The grid list is edited in place through
     * its iterator, so notifyDataSetChanged is needed to redraw.
     */
    private void onMemberDeleteResult(int paramInt, Intent paramIntent)
    {
      if (-1 == paramInt)
      {
        String str = paramIntent.getStringExtra("result_exchange_data_uuid_of_delete");
        ArrayList localArrayList = (ArrayList)DingdongHelper.fromExchangeData(str);
        if (localArrayList == null) {
          localArrayList = new ArrayList();
        }
        HashSet localHashSet = new HashSet();
        Iterator localIterator1 = localArrayList.iterator();
        while (localIterator1.hasNext())
        {
          DingdongMemberManagerAdapterItem localDingdongMemberManagerAdapterItem = (DingdongMemberManagerAdapterItem)localIterator1.next();
          localHashSet.add(localDingdongMemberManagerAdapterItem.uin);
        }
        localIterator1 = memberAdapter.getMembers().iterator();
        while (localIterator1.hasNext())
        {
          DingdongMemberGridViewAdapter.Item localItem = (DingdongMemberGridViewAdapter.Item)localIterator1.next();
          if (localHashSet.contains(localItem.uin))
          {
            for (int i = 0; i < concernUinList.size(); i++) {
              if (((ScheduleFeedsData.ConcernUinInfo)concernUinList.get(i)).uin.equals(localItem.uin)) {
                concernUinList.remove(i);
              }
            }
            localIterator1.remove();
          }
        }
        memberAdapter.notifyDataSetChanged();
        updateMemberCountVisibility();
      }
    }
    
    /**
     * Adds the selected contacts. The list is rebuilt as the current entries without the last one,
     * then the new records, then that last item again, so the add item stays at the end. Each
     * record is also added to concernUinList.
     */
    private void onMemberSelectResult(int paramInt, Intent paramIntent)
    {
      if (-1 == paramInt)
      {
        ArrayList localArrayList = paramIntent.getParcelableArrayListExtra("result_set");
        ArrayList localArrayList1 = new ArrayList();
        DingdongMemberGridViewAdapter.Item localItem1 = null;
        // With an empty adapter there is no add item to keep, so a new one is created.
        if (memberAdapter.getCount() > 0)
        {
          int i = memberAdapter.getCount() - 1;
          localItem1 = (DingdongMemberGridViewAdapter.Item)memberAdapter.getItem(i);
          for (int j = 0; j < i; j++) {
            localArrayList1.add((DingdongMemberGridViewAdapter.Item)memberAdapter.getItem(j));
          }
        }
        else
        {
          localItem1 = DingdongMemberGridViewAdapter.newAddItem();
        }
        Iterator localIterator = localArrayList.iterator();
        while (localIterator.hasNext())
        {
          ResultRecord localResultRecord = (ResultRecord)localIterator.next();
          localArrayList1.add(DingdongMemberGridViewAdapter.newMemberItem(localResultRecord.uin, localResultRecord.name));
          
          ScheduleFeedsData.ConcernUinInfo localConcernUinInfo = new ScheduleFeedsData.ConcernUinInfo();
          localConcernUinInfo.uin = localResultRecord.uin;
          // Records with type 0 are stored as type 3 with remark "0". All other records keep their
          // own type and groupUin values.
          localConcernUinInfo.remark = (localResultRecord.type == 0 ? "0" : localResultRecord.groupUin);
          localConcernUinInfo.type = (localResultRecord.type == 0 ? 3 : localResultRecord.type);
          concernUinList.add(localConcernUinInfo);
        }
        localArrayList1.add(localItem1);
        memberAdapter.setMembers(localArrayList1);
        updateMemberCountVisibility();
      }
    }
    
    /**
     * Shows one picker after hiding the other and moves its rows to the current begin or end time,
     * so the picker opens on the saved value.
     */
    private void switchPicker(int paramInt)
    {
      if (paramInt == beginPickerId)
      {
        hidePicker(endPickerId);
        if (beginPicker != null)
        {
          beginPicker.setVisibility(0);
          setPickerTime(beginPicker, beginTime);
          beginItem.setRightTextColor(1);
        }
      }
      else if (paramInt == endPickerId)
      {
        hidePicker(beginPickerId);
        if (endPicker != null)
        {
          endPicker.setVisibility(0);
          setPickerTime(endPicker, endTime);
          endItem.setRightTextColor(1);
        }
      }
    }
    
    /**
     * Acts only when both pickers exist, and then hides the requested one and resets its row's
     * right-text color.
     */
    private void hidePicker(int paramInt)
    {
      if ((paramInt == beginPickerId) && (beginPicker != null) && (endPicker != null))
      {
        beginPicker.setVisibility(8);
        beginItem.setRightTextColor(2);
      }
      if ((paramInt == endPickerId) && (beginPicker != null) && (endPicker != null))
      {
        endPicker.setVisibility(8);
        endItem.setRightTextColor(2);
      }
    }
    
    /**
     * Moves a picker's rows to match a time, using the same index layout that setFromTime fills.
     * For example, a mode 0 minute of 37 selects row 7. The year offset here uses the device
     * clock, whereas setFromTime uses the server clock.
     */
    private void setPickerTime(IphonePickerView paramIphonePickerView, long paramLong)
    {
      if (pickerMode == 0)
      {
        Calendar localCalendar1 = Calendar.getInstance();
        int i = localCalendar1.get(1);
        localCalendar1.set(6, 1);
        localCalendar1.roll(6, -1);
        int j = localCalendar1.get(6);
        
        localCalendar1.setTimeInMillis(paramLong);
        int k = (localCalendar1.get(1) - i) * j;
        int m = localCalendar1.get(6);
        int n = localCalendar1.get(11);
        int i1 = localCalendar1.get(12);
        paramIphonePickerView.setSelection(0, k + m - 1);
        paramIphonePickerView.setSelection(1, n);
        paramIphonePickerView.setSelection(2, i1 / minuteStep);
      }
      if (pickerMode == 1)
      {
        Calendar localCalendar1 = Calendar.getInstance();
        int k = localCalendar1.get(1);
        localCalendar1.setTimeInMillis(paramLong);
        int m = localCalendar1.get(1);
        int n = localCalendar1.get(2);
        int i1 = localCalendar1.get(5);
        paramIphonePickerView.setSelection(0, m - k);
        paramIphonePickerView.setSelection(1, n);
        paramIphonePickerView.setSelection(2, i1 - 1);
      }
    }
    
    /**
     * Past means strictly before the server clock, so a time equal to now counts as past.
     */
    private boolean isPast(long paramLong)
    {
      return paramLong < NetConnInfoCenter.getServerTimeMillis();
    }
    
    /**
     * A picker counts as shown only when its visibility is VISIBLE (0).
     */
    private boolean isPickerShown(int paramInt)
    {
      int i = visibleState;
      if (paramInt == beginPickerId) {
        i = beginPicker.getVisibility();
      } else if (paramInt == endPickerId) {
        i = endPicker.getVisibility();
      }
      return i == 0;
    }
    
    /**
     * Hides the keyboard from the title field's window when the input method is active, and
     * returns whether it was.
     */
    private boolean hideKeyboard()
    {
      InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService("input_method");
      
      boolean bool1 = localInputMethodManager.isActive();
      if ((bool1) && (titleEdit != null)) {
        localInputMethodManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
      }
      return bool1;
    }
    
    private boolean showKeyboard()
    {
      InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService("input_method");
      if (titleEdit != null) {
        localInputMethodManager.showSoftInput(titleEdit, 2);
      }
      return true;
    }
    
    /**
     * Formats a time for a form row. Mode 0 gives year, 1-based month and day plus a zero-padded
     * hour and minute. For example, 9:05 on day 3 of month 4 shows the date followed by "09:05".
     * Mode 1 shows only the date, and any other mode gives an empty string.
     */
    private String formatTime(long paramLong)
    {
      Calendar localCalendar = Calendar.getInstance();
      localCalendar.setTimeInMillis(paramLong);
      int i = localCalendar.get(1);
      int j = localCalendar.get(2) + 1;
      int k = localCalendar.get(5);
      int m = localCalendar.get(11);
      int n = localCalendar.get(12);
      String str = "";
      if (pickerMode == 0)
      {
        str = String.format("%d年%d月%d日 %02d:%02d", new Object[] {
          Integer.valueOf(i), 
          Integer.valueOf(j), 
          Integer.valueOf(k), 
          Integer.valueOf(m), 
          Integer.valueOf(n) });
      }
      else if (pickerMode == 1)
      {
        str = String.format("%d年%d月%d日", new Object[] {
          Integer.valueOf(i), 
          Integer.valueOf(j), 
          Integer.valueOf(k) });
      }
      return str;
    }
    
    /**
     * Builds a new entry from the current fields, with title and place trimmed from the text
     * fields. It then shows the loading mask, sends click reports and submits through the proto
     * manager; addCallback handles the answer.
     */
    private void submitAdd()
    {
      ScheduleFeedsData localScheduleFeedsData = new ScheduleFeedsData();
      localScheduleFeedsData.beginTime = beginTime;
      localScheduleFeedsData.repeatEndTime = -1;
      localScheduleFeedsData.bAllday = allDay;
      title = titleEdit.getText().toString().trim();
      place = placeEdit.getText().toString().trim();
      localScheduleFeedsData.title = title;
      localScheduleFeedsData.place = place;
      localScheduleFeedsData.fromUin = fromUin;
      localScheduleFeedsData.mark = mark;
      localScheduleFeedsData.endTime = endTime;
      localScheduleFeedsData.remindType = remindType;
      localScheduleFeedsData.repeatType = repeatType;
      localScheduleFeedsData.concernUinList = concernUinList;
      
      // Passing false starts the loading state: it shows the mask and disables the save button.
      setLoading(false);
      
      if (!place.equals("")) {
        ScheduleHelper.reportClick("0X8006530", 1);
      }
      if (remindType != 0) {
        ScheduleHelper.reportClick("0X8006531", 1);
      }
      if (!mark.equals("")) {
        ScheduleHelper.reportClick("0X8006532", 1);
      }
      // Member count reports go into buckets of 0, 1, 2, 3-5, 6-10, 11-20 and 21-30; a count above
      // 30 hits none of them.
      if (concernUinList.size() > 0)
      {
        ScheduleHelper.reportClick("0X8006533", 1);
        ScheduleHelper.reportClick("0X8006534", concernUinList.size());
      }
      if (concernUinList.size() == 0) {
        ScheduleHelper.reportClick("0X8006567", 1);
      }
      if (concernUinList.size() == 1) {
        ScheduleHelper.reportClick("0X8006568", 1);
      }
      if (concernUinList.size() == 2) {
        ScheduleHelper.reportClick("0X8006569", 1);
      }
      if ((concernUinList.size() >= 3) && (concernUinList.size() <= 5)) {
        ScheduleHelper.reportClick("0X800656A", 1);
      }
      if ((concernUinList.size() >= 6) && (concernUinList.size() <= 10)) {
        ScheduleHelper.reportClick("0X800656B", 1);
      }
      if ((concernUinList.size() >= 11) && (concernUinList.size() <= 20)) {
        ScheduleHelper.reportClick("0X800656C", 1);
      }
      if ((concernUinList.size() >= 21) && (concernUinList.size() <= 30)) {
        ScheduleHelper.reportClick("0X800656D", 1);
      }
      ScheduleProtoManager localScheduleProtoManager = (ScheduleProtoManager)appInterface.getManager(16);
      
      localScheduleProtoManager.addSchedule(localScheduleFeedsData, addCallback);
    }
    
    /**
     * Builds the same payload as submitAdd but adds feedId and sends no click reports; the update
     * answer goes to modifyCallback.
     */
    private void submitModify()
    {
      ScheduleFeedsData localScheduleFeedsData = new ScheduleFeedsData();
      localScheduleFeedsData.feedId = feedId;
      localScheduleFeedsData.beginTime = beginTime;
      localScheduleFeedsData.repeatEndTime = -1;
      localScheduleFeedsData.bAllday = allDay;
      title = titleEdit.getText().toString().trim();
      place = placeEdit.getText().toString().trim();
      localScheduleFeedsData.title = title;
      localScheduleFeedsData.place = place;
      localScheduleFeedsData.fromUin = fromUin;
      localScheduleFeedsData.mark = mark;
      localScheduleFeedsData.endTime = endTime;
      localScheduleFeedsData.remindType = remindType;
      localScheduleFeedsData.repeatType = repeatType;
      localScheduleFeedsData.concernUinList = concernUinList;
      
      setLoading(false);
      
      ScheduleProtoManager localScheduleProtoManager = (ScheduleProtoManager)appInterface.getManager(16);
      
      localScheduleProtoManager.updateScheduleContent(localScheduleFeedsData, modifyCallback);
    }
    
    /**
     * Returns the modified entry to the caller with modifyStatus set to 1 and RESULT_OK, then
     * closes the screen.
     */
    public void finishModify()
    {
      modifyStatus = 1;
      Intent localIntent = new Intent();
      localIntent.putExtra("schedule_modify_status_result", modifyStatus);
      
      String str = null;
      boolean bool = originalConcernCount != concernUinList.size();
      if (originalConcernCount == 0) {
        bool = originalConcernCount != concernUinList.size();
      } else {
        bool = true;
      }
      // The members are written back in the same string form that loadIntent parsed from
      // "schedule_concern_uin_list_string".
      str = ScheduleFeedsData.BuildStringListFromUinArrayList(concernUinList);
      localIntent.putExtra("schedule_feed_id", feedId);
      localIntent.putExtra("schedule_title", title);
      localIntent.putExtra("schedule_place", place);
      localIntent.putExtra("schedule_begin_time", beginTime);
      localIntent.putExtra("schedule_remind_type", remindType);
      localIntent.putExtra("schedule_end_time", endTime);
      localIntent.putExtra("schedule_mark", mark);
      localIntent.putExtra("schedule_concern_uin_list_string", str);
      localIntent.putExtra("schedule_from_uin", fromUin);
      localIntent.putExtra("schedule_change_concern_bool", bool);
      setResult(-1, localIntent);
      finish();
    }
    
    /**
     * Returns the created entry with whatever addStatus and feedId were last stored through their
     * setters, then closes the screen.
     */
    public void finishAdd()
    {
      Intent localIntent = new Intent();
      localIntent.putExtra("schedule_add_status_result", addStatus);
      
      String str = ScheduleFeedsData.BuildStringListFromUinArrayList(concernUinList);
      localIntent.putExtra("schedule_feed_id", feedId);
      localIntent.putExtra("schedule_title", title);
      localIntent.putExtra("schedule_place", place);
      localIntent.putExtra("schedule_begin_time", beginTime);
      localIntent.putExtra("schedule_remind_type", remindType);
      localIntent.putExtra("schedule_end_time", endTime);
      localIntent.putExtra("schedule_mark", mark);
      localIntent.putExtra("schedule_concern_uin_list_string", str);
      localIntent.putExtra("schedule_from_uin", fromUin);
      setResult(-1, localIntent);
      finish();
    }
    
    // 0: valid, 1: end not after begin, 2: begin already past, 3: reminder time already past
    public int checkTimeStatus()
    {
      int i = 0;
      // The checks run in order and only the first failure is returned. For example, a begin in
      // the past with the end before it yields 1, not 2.
      if (endTime <= beginTime) {
        i = 1;
      } else {
        long l = NetConnInfoCenter.getServerTimeMillis();
        if (beginTime <= l) {
          i = 2;
        } else if (ScheduleHelper.getReminderTimeMillis(beginTime, remindType) <= l) {
          i = 3;
        }
      }
      return i;
    }
    
    /**
     * Maps a checkTimeStatus code to its message; 0 or an unknown code gives an empty string.
     */
    public String getStatusMessage(int paramInt)
    {
      String str = "";
      switch (paramInt)
      {
      case 1: 
        str = getString(2131559308);
        break;
      case 2: 
        str = getString(2131559307);
        break;
      case 3: 
        str = getString(2131559309);
      }
      return str;
    }
    
    /**
     * With unsaved changes, shows a confirm dialog whose confirm action is handled by
     * ExitConfirmListener; otherwise goes back at once. It returns false in both cases.
     */
    @Override
    protected boolean handleBack()
    {
      if (hasChanges()) {
        getString(2131559316);
        DingdongHelper.showTitledDialog(this, getString(2131559317), null, getString(2131559318), getString(2131559319), new ExitConfirmListener(this), null);
      } else {
        // This calls the base class onBackPressed rather than the override below, so the override
        // and handleBack do not call each other in a loop.
        super.onBackPressed();
      }
      return false;
    }
    
    @Override
    public void onBackPressed() {
      // Every back press goes through the unsaved-changes check.
      handleBack();
    }
    
    /**
     * Reports whether the form differs from its loaded state. It also copies the trimmed field
     * texts into title and place. Edit mode compares times, title, place and mark; new mode
     * compares only the texts and mark, so moving the time alone does not count as a change there.
     */
    public boolean hasChanges()
    {
      boolean bool = false;
      title = titleEdit.getText().toString().trim();
      place = placeEdit.getText().toString().trim();
      if (activityType == 1)
      {
        if ((originalBeginTime != beginTime) || (originalEndTime != endTime) || (!title.equals(nonNull(originalTitle))) || (!place.equals(nonNull(originalPlace))) || (!nonNull(mark).equals(nonNull(originalMark)))) {
          bool = true;
        }
      }
      else if ((!title.equals(nonNull(originalTitle))) || (!place.equals(nonNull(originalPlace))) || (!nonNull(mark).equals(nonNull(originalMark)))) {
        bool = true;
      }
      return bool;
    }
    
    /**
     * Lets null strings read from the intent compare equal to an empty field.
     */
    private static String nonNull(String paramString)
    {
      return paramString == null ? "" : paramString;
    }
    
    /**
     * Passing false starts loading: it covers the form with a clickable mask sized to the root
     * layout and disables save. Passing true stops loading, hides the mask and re-enables save.
     * The mask is created on the first call and reused, and its height is refreshed each time.
     */
    private void setLoading(boolean paramBoolean)
    {
      if (paramBoolean == false)
      {
        startLoading();
        // Cover the form with a clickable mask while the request is running
        if (maskView == null)
        {
          maskView = new View(this);
          maskView.setBackgroundResource(2131296381);
          maskView.setLayoutParams(new RelativeLayout.LayoutParams(-1, rootLayout2.getHeight()));
          
          // A clickable mask takes the touches itself, so the form underneath cannot be edited
          // while a request runs.
          maskView.setClickable(true);
          rootLayout2.addView(maskView);
        }
        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)maskView.getLayoutParams();
        localLayoutParams.height = rootLayout2.getHeight();
        maskView.setVisibility(0);
        
        saveButton.setEnabled(false);
      }
      else
      {
        stopLoading();
        if (maskView != null) {
          maskView.setVisibility(8);
        }
        saveButton.setEnabled(true);
      }
    }
    
  // Accessors used by the listener and callback classes
  public static int setPickerMode(NewScheduleActivity paramNewScheduleActivity, int paramInt) { paramNewScheduleActivity.pickerMode = paramInt;return paramInt; }
  
  public static long getBeginTime(NewScheduleActivity paramNewScheduleActivity) { return paramNewScheduleActivity.beginTime; }
  
  public static Button getSaveButton(NewScheduleActivity paramNewScheduleActivity) { return paramNewScheduleActivity.saveButton; }
  
  public static EditText getTitleEdit(NewScheduleActivity paramNewScheduleActivity) { return paramNewScheduleActivity.titleEdit; }
  
  public static IphonePickerView getBeginPicker(NewScheduleActivity paramNewScheduleActivity) { return paramNewScheduleActivity.beginPicker; }
  
  public static FormSimpleItem getBeginItem(NewScheduleActivity paramNewScheduleActivity) { return paramNewScheduleActivity.beginItem; }
  
  public static String formatDateTime(NewScheduleActivity paramNewScheduleActivity, long paramLong) { return paramNewScheduleActivity.formatTime(paramLong); }
  
  public static String setFeedId(NewScheduleActivity paramNewScheduleActivity, String paramString) { paramNewScheduleActivity.feedId = paramString;return paramString; }
  
  public static void showMemberSelector(NewScheduleActivity paramNewScheduleActivity) { paramNewScheduleActivity.openMemberSelector(); }
  
  public static void updatePickerTime(NewScheduleActivity paramNewScheduleActivity, IphonePickerView paramIphonePickerView, long paramLong) { paramNewScheduleActivity.setPickerTime(paramIphonePickerView, paramLong); }
  
  /**
   * Passing true ends the loading state that submitAdd and submitModify start with false.
   */
  public static void setLoadingState(NewScheduleActivity paramNewScheduleActivity, boolean paramBoolean) { paramNewScheduleActivity.setLoading(paramBoolean); }
  
  public static boolean closeKeyboard(NewScheduleActivity paramNewScheduleActivity) { return paramNewScheduleActivity.hideKeyboard(); }
  
  public static boolean setAllDay(NewScheduleActivity paramNewScheduleActivity, boolean paramBoolean) { paramNewScheduleActivity.allDay = paramBoolean;return paramBoolean; }
  
  public static int setRepeatType(NewScheduleActivity paramNewScheduleActivity, int paramInt) { paramNewScheduleActivity.repeatType = paramInt;return paramInt; }
  
  public static long getEndTime(NewScheduleActivity paramNewScheduleActivity) { return paramNewScheduleActivity.endTime; }
  
  public static IphonePickerView getEndPicker(NewScheduleActivity paramNewScheduleActivity) { return paramNewScheduleActivity.endPicker; }
  
  public static FormSimpleItem getEndItem(NewScheduleActivity paramNewScheduleActivity) { return paramNewScheduleActivity.endItem; }
  
  public static boolean isAllDay(NewScheduleActivity paramNewScheduleActivity) { return paramNewScheduleActivity.allDay; }
  
  public static int setAddStatus(NewScheduleActivity paramNewScheduleActivity, int paramInt) { paramNewScheduleActivity.addStatus = paramInt;return paramInt; }
  
  public static int setModifyStatus(NewScheduleActivity paramNewScheduleActivity, int paramInt) { paramNewScheduleActivity.modifyStatus = paramInt;return paramInt; }
}
