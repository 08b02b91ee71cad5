/*
 * Lets the user pick how a schedule repeats and hands the choice back to the caller. onCreate
 * reads the current repeat type and the schedule's begin and end times from the launching intent.
 * It then ticks the matching row and registers this activity as the click listener of rows 1 to 5.
 * A tap maps the row's view id back to its index in repeatOptionIds, which becomes the repeat
 * type, but only if isRepeatAllowed accepts the schedule's length. Both back paths return the
 * chosen type with RESULT_OK under "schedule_repeat_type_result".
 */
package com.sydatra.business.Schedule.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.widget.FormSimpleItem;

import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleRepeatActivity
  extends DingdongBaseActivity
  implements View.OnClickListener
{
  /**
   * Schedule begin time in epoch milliseconds, read from the intent; it is 0 when the extra is
   * absent, and only isRepeatAllowed reads it.
   */
  long beginTime;
  long endTime;
  /**
   * Doubles as an index into repeatOptionIds, so it must stay within 0 to 5.
   */
  int repeatType;
  /**
   * The index is the repeat type and the value is the view id of that type's row; onCreate fills
   * indices 0 to 5.
   */
  ArrayList<Integer> repeatOptionIds = new ArrayList();
  
  public void onClick(View paramView)
  {
    int k = paramView.getId();
    int j = 0;
    int i = 1;
    // The search starts at index 1, so index 0 is never matched, and on a hit i is the new repeat
    // type.
    while (i < 11)
    {
      if (((Integer)this.repeatOptionIds.get(i)).intValue() == k)
      {
        j = 1;
        break;
      }
      i += 1;
    }
    if (j == 0) {
      return;
    }
    if (isRepeatAllowed(i))
    {
      // The old row's tick is cleared before the tapped row is ticked; when repeatType is 0 this
      // clears the row at index 1, since both indices hold the same id.
      setCheckIcon(((Integer)this.repeatOptionIds.get(this.repeatType)).intValue(), false);
      this.repeatType = i;
      setCheckIcon(k, true);
      return;
    }
    // A rejected choice leaves repeatType and the ticks as they were and only shows a toast.
    DingdongHelper.showToast(2131559298, 0);
  }
  
  public void onBackPressed()
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("schedule_repeat_type_result", this.repeatType);
    setResult(-1, localIntent);
    finish();
  }
  
  protected boolean handleBack()
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("schedule_repeat_type_result", this.repeatType);
    setResult(-1, localIntent);
    finish();
    return false;
  }
  
  // A schedule may only repeat if it is shorter than the repeat interval
  public boolean isRepeatAllowed(int paramInt)
  {
    boolean bool1 = true;
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.setTimeInMillis(this.beginTime);
    // Field 5 is DAY_OF_MONTH, so i is the length of the begin time's month in days, 28 to 31.
    int i = localCalendar.getActualMaximum(5);
    // Duration in ms; a zero or negative length passes every case, and types outside 2 to 5 are
    // always allowed.
    long l = this.endTime - this.beginTime;
    switch (paramInt)
    {
    default: 
      break;
    case 2: 
      // One day; for example 09:00 to 09:00 the next day is exactly 86,400,000 ms and already
      // fails.
      if (l >= 86400000L) {
        bool1 = false;
      }
      break;
    case 3: 
      // Seven days, so the schedule must last less than a week.
      if (l >= 604800000L) {
        bool1 = false;
      }
      break;
    case 4: 
      // Fourteen days, so the schedule must last less than two weeks.
      if (l >= 1209600000L) {
        bool1 = false;
      }
      break;
    case 5: 
      // The limit is the length of the begin date's month, in days. An event beginning in a
      // 30-day month must be shorter than 2,592,000,000 ms.
      if (l >= i * 24L * 60 * 60 * 1000) {
        bool1 = false;
      }
      break;
    }
    return bool1;
  }
  
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130905135);
    setLeftButtonText(2131559238);
    setTitle(2131559235);
    // Type 0 (unset) has no row of its own and shows the no-repeat row of type 1.
    this.repeatOptionIds.add(0, Integer.valueOf(2131370922));
    this.repeatOptionIds.add(1, Integer.valueOf(2131370922));
    this.repeatOptionIds.add(2, Integer.valueOf(2131370923));
    this.repeatOptionIds.add(3, Integer.valueOf(2131370924));
    this.repeatOptionIds.add(4, Integer.valueOf(2131370925));
    this.repeatOptionIds.add(5, Integer.valueOf(2131370926));
    // An absent extra gives 0; a value outside 0 to 5 would make the get below throw.
    this.repeatType = getIntent().getIntExtra("schedule_repeat_type", 0);
    this.beginTime = getIntent().getLongExtra("schedule_begin_time", 0L);
    this.endTime = getIntent().getLongExtra("schedule_end_time", 0L);
    setCheckIcon(((Integer)this.repeatOptionIds.get(this.repeatType)).intValue(), true);
    int i = 1;
    while (i <= 5)
    {
      ((FormSimpleItem)findView(((Integer)this.repeatOptionIds.get(i)).intValue())).setOnClickListener(this);
      i += 1;
    }
  }
  
  public void setCheckIcon(int paramInt, boolean paramBoolean)
  {
    // Assumes paramInt is the id of a FormSimpleItem in this layout.
    FormSimpleItem localFormSimpleItem = (FormSimpleItem)findView(paramInt);
    if (paramBoolean)
    {
      // The tick is sized 18.5 by 13 dp, converted to pixels for this screen's density.
      localFormSimpleItem.setRightIcon(getResources().getDrawable(2130843767), DisplayUtil.dip2px(this, 18.5F), DisplayUtil.dip2px(this, 13.0F));
      return;
    }
    localFormSimpleItem.setRightIcon(null);
  }
}
