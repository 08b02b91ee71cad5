/*
 * Turns the three column selections of a start or end time picker into a time in milliseconds. It
 * keeps the activity's date and time labels, stored start and end times and strike-through marks
 * in step with that time. onItemSelected stores one index, rebuilds the time with
 * getSelectedTimeMillis and pushes it out. setFromTimeMillis works the other way: it derives all
 * three indices from a time, then calls onItemSelected. When the start changes and the end is
 * still unmodified, the start listener moves the end through the end listener's setFromTimeMillis.
 */
package unnamed;

import android.widget.TextView;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.tencent.mobileqq.conditionsearch.widget.IphonePickerView;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.util.Calendar;

public class ScheduleTimePickListener implements IphonePickerView.IphonePickListener
{
  /**
   * Row indices of the three picker columns; what they mean depends on the picker mode, as
   * getSelectedTimeMillis shows.
   */
  public int firstColumnIndex;
  public int secondColumnIndex;
  public int thirdColumnIndex;
  final NewScheduleActivity activity;
  /**
   * The date view decides which role this listener plays: it is the start listener only when this
   * view is the activity's start date view.
   */
  private TextView mDateView;
  private TextView mTimeView;

  public ScheduleTimePickListener(NewScheduleActivity activity, TextView dateView, TextView timeView)
  {
    this.activity = activity;
    this.mDateView = dateView;
    this.mTimeView = timeView;
  }

  public void onItemSelected(int column, int row)
  {
    switch (column)
    {
    case 0:
      this.firstColumnIndex = row;
      break;
    case 1:
      this.secondColumnIndex = row;
      break;
    case 2:
      this.thirdColumnIndex = row;
      break;
    default:
      break;
    }
    long time = getSelectedTimeMillis();
    // With no date view, only the index is updated. The time view is used without its own null
    // check.
    if (this.mDateView != null)
    {
      this.mDateView.setText(NewScheduleActivity.formatTime(this.activity, 12, time));
      this.mTimeView.setText(NewScheduleActivity.formatTime(this.activity, 11, time));
      if (this.mDateView == NewScheduleActivity.getStartDateView(this.activity))
      {
        NewScheduleActivity.setStartTime(this.activity, time);
        if (!NewScheduleActivity.isEndTimeModified(this.activity))
        {
          // the end time may not pass the last second of next year
          Calendar calendar = Calendar.getInstance();
          // Moves to next year, wraps day 1 back to that year's last day and sets 23:59:59. The
          // milliseconds are left as they were from the current time.
          calendar.set(1, 1 + calendar.get(1));
          calendar.set(6, 1);
          calendar.roll(6, -1);
          calendar.set(11, 23);
          calendar.set(12, 59);
          calendar.set(13, 59);
          long maxTime = calendar.getTimeInMillis();
          if (NewScheduleActivity.getPickerMode(this.activity) == 0)
          {
            // 3600000 ms is one hour, so the default end in mode 0 is the start plus one hour,
            // capped at maxTime.
            long endTime = time + 3600000L;
            if (endTime > maxTime)
              endTime = maxTime;
            // The end listener's onItemSelected updates the end labels and the stored end time.
            NewScheduleActivity.getEndPickListener(this.activity).setFromTimeMillis(endTime);
          }
          if (NewScheduleActivity.getPickerMode(this.activity) == 1)
          {
            // In mode 1 the end is one calendar day after the start, capped the same way.
            calendar.setTimeInMillis(time);
            calendar.add(6, 1);
            long endTime = calendar.getTimeInMillis();
            if (endTime > maxTime)
              endTime = maxTime;
            NewScheduleActivity.getEndPickListener(this.activity).setFromTimeMillis(endTime);
          }
        }
        // Column 2 is refreshed because, in mode 1, the day column's row count depends on the
        // selected year and month.
        if (NewScheduleActivity.getStartPicker(this.activity) != null)
          NewScheduleActivity.getStartPicker(this.activity).updateColumn(2);
      }
      else
      {
        // The end counts as modified only when it changes while the end picker is shown. Moves
        // pushed from the start listener while the end picker is hidden keep the end following the
        // start.
        if ((!NewScheduleActivity.isEndTimeModified(this.activity)) && (NewScheduleActivity.getEndPicker(this.activity).isShown()))
          NewScheduleActivity.setEndTimeModified(this.activity, true);
        NewScheduleActivity.setEndTime(this.activity, time);
        if (NewScheduleActivity.getEndPicker(this.activity) != null)
          NewScheduleActivity.getEndPicker(this.activity).updateColumn(2);
      }
      // the text is struck through; clearing removes only the strike-through
      if (NewScheduleActivity.isTimeInvalid(this.activity, NewScheduleActivity.getStartTime(this.activity)))
      {
        // The paint flags change only when the invalid state flips, and startTimeInvalid records
        // the current state so repeated calls change nothing.
        if (!this.activity.startTimeInvalid)
        {
          NewScheduleActivity.getStartDateView(this.activity).getPaint().setStrikeThruText(true);
          NewScheduleActivity.getStartTimeView(this.activity).getPaint().setStrikeThruText(true);
        }
        this.activity.startTimeInvalid = true;
      }
      else
      {
        if (this.activity.startTimeInvalid)
        {
          NewScheduleActivity.getStartDateView(this.activity).getPaint().setStrikeThruText(false);
          NewScheduleActivity.getStartTimeView(this.activity).getPaint().setStrikeThruText(false);
        }
        this.activity.startTimeInvalid = false;
      }
      // The end is valid only when it is strictly after the start and also passes isTimeInvalid,
      // so an end equal to the start gets struck through.
      if ((NewScheduleActivity.getStartTime(this.activity) < NewScheduleActivity.getEndTime(this.activity)) && (!NewScheduleActivity.isTimeInvalid(this.activity, NewScheduleActivity.getEndTime(this.activity))))
      {
        if (this.activity.endTimeInvalid)
        {
          NewScheduleActivity.getEndDateView(this.activity).getPaint().setStrikeThruText(false);
          NewScheduleActivity.getEndTimeView(this.activity).getPaint().setStrikeThruText(false);
        }
        this.activity.endTimeInvalid = false;
      }
      else
      {
        if (!this.activity.endTimeInvalid)
        {
          NewScheduleActivity.getEndDateView(this.activity).getPaint().setStrikeThruText(true);
          NewScheduleActivity.getEndTimeView(this.activity).getPaint().setStrikeThruText(true);
        }
        this.activity.endTimeInvalid = true;
      }
    }
  }

    public void resetTimes()
    {
        NewScheduleActivity.applyDefaultTime(this.activity, NewScheduleActivity.getDefaultStartTime());
        NewScheduleActivity.applyDefaultTime(this.activity, NewScheduleActivity.getDefaultEndTime());
    }


    /**
     * Builds the time from the indices, starting from epoch 0 so the milliseconds come out as 0.
     * Mode 0 uses the server-time year, index + 1 as day of year, and the third index times the
     * minute step; indices 40, 9 and 3 with step 5 give day 41 at 09:15:00. A day index past the
     * year's end spills into the next year. Mode 1 uses the year offset, the 0-based month and day
     * index + 1, at midnight. Any other mode returns the current device time.
     */
    private long getSelectedTimeMillis() {

        Calendar calendar = Calendar.getInstance();
        int year;
        if (NewScheduleActivity.getPickerMode(this.activity) == 0) {

            calendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
            year = calendar.get(1);
            calendar.setTimeInMillis(0L);
            calendar.set(1, year);
            calendar.set(6, 1 + this.firstColumnIndex);
            calendar.set(11, this.secondColumnIndex);
            calendar.set(12, this.thirdColumnIndex * NewScheduleActivity.getMinuteStep(this.activity));
            calendar.set(13, 0);
        }
        if (NewScheduleActivity.getPickerMode(this.activity)== 1) {
            calendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
            year = calendar.get(1);
            calendar.setTimeInMillis(0L);
            calendar.set(1, year + this.firstColumnIndex);
            calendar.set(2, this.secondColumnIndex);
            calendar.set(5, 1 + this.thirdColumnIndex);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
        }
        return calendar.getTimeInMillis();
    }

  /**
   * Reverses getSelectedTimeMillis. In mode 0 the day index is the day of year minus 1, plus the
   * current year's length times the year difference, so next year's first day after a 365-day year
   * maps to 365. The minute index rounds down, so 17 minutes with step 5 selects row 3 (15). Only
   * column 2 is passed to onItemSelected, but it rebuilds the time from all three indices.
   */
  public void setFromTimeMillis(long serverTime)
  {

        if( NewScheduleActivity.getPickerMode(this.activity)== 0 ){

            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTimeInMillis(serverTime);
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
            int i = currentCalendar.get(1);
            // Rolling day 1 back by one wraps to the year's last day, so j is the current year's
            // length.
            currentCalendar.set(6, 1);
            currentCalendar.roll(6, -1);
            int j = currentCalendar.get(6);
            this.firstColumnIndex = (selectedCalendar.get(6) - 1 + j * (selectedCalendar.get(1) - i));
            this.secondColumnIndex = selectedCalendar.get(11);
            int minute = selectedCalendar.get(12);
            if (minute != 0) {
                this.thirdColumnIndex = (minute / NewScheduleActivity.getMinuteStep(this.activity));
            } else {
                this.thirdColumnIndex = 0;
            }
            onItemSelected(2, this.thirdColumnIndex);
        }
      if (NewScheduleActivity.getPickerMode(this.activity)==1){
          Calendar calendar = Calendar.getInstance();
          // Mode 1 takes its year offset from the device clock's year, not from server time.
          int i = calendar.get(1);
          calendar.setTimeInMillis(serverTime);
          this.firstColumnIndex = (calendar.get(1) - i);//year offset

          this.secondColumnIndex = calendar.get(2);
          this.thirdColumnIndex = calendar.get(5) - 1;
          onItemSelected(2, this.thirdColumnIndex);
      }

  }
}
