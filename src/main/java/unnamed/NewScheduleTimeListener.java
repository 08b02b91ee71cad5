/*
 * Turns the three column indices of a schedule picker into a timestamp and keeps the new-schedule
 * screen's start and end times, texts and strike-through in step with it. onItemSelected stores
 * one index and rebuilds the time with getSelectedTimeMillis. When this listener drives the start
 * picker, it pushes a derived end into the activity's time listener through setTimeFromMillis,
 * which turns millis back into indices and re-enters onItemSelected on that listener. Mode 0 reads
 * the columns as day, hour and minute step; mode 1 reads them as year, month and day.
 */
package unnamed;

import android.text.format.DateUtils;
import android.widget.TextView;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.tencent.mobileqq.conditionsearch.widget.IphonePickerView;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.util.Calendar;

public class NewScheduleTimeListener implements IphonePickerView.IphonePickListener {

    private TextView dateText;
    /**
     * Mode 0: days since 1 January of the server's current year; mode 1: years after that year.
     */
    public int dayIndex;
    /**
     * Mode 0: hour of day; mode 1: zero-based month.
     */
    public int hourIndex;
    /**
     * Mode 0: count of minute steps; mode 1: day of month minus one.
     */
    public int minuteIndex;
    final NewScheduleActivity activity;
    private TextView timeText;

    public NewScheduleTimeListener(NewScheduleActivity param1, TextView param2, TextView param3) {
        activity = param1;
        dateText = param2;
        timeText = param3;
    }

    public void onItemSelected(int param1, int param2)
    {
        // Only columns 0 to 2 store an index; any other column still triggers the recompute and
        // redraw below.
        switch (param1)
        {
            case 0:
                this.dayIndex = param2;
                break;
            case 1:
                this.hourIndex = param2;
                break;
            case 2:
                this.minuteIndex = param2;
                break;
        }
        long l1 = getSelectedTimeMillis();
        if (this.dateText != null)
        {
            this.dateText.setText(NewScheduleActivity.formatDateTime(this.activity, 12, l1));
            this.timeText.setText(NewScheduleActivity.formatDateTime(this.activity, 11, l1));
            // Identity, not text, tells the start picker from the end picker.
            if (this.dateText == NewScheduleActivity.getStartTimeText(this.activity))
            {
                NewScheduleActivity.setStartTime(this.activity, l1);
                // Once submitting is set, a new start no longer overwrites the end.
                if (!NewScheduleActivity.isSubmitting(this.activity)) {
                    // latest allowed end: 23:59:59 on the last day of next year
                    Calendar localCalendar = Calendar.getInstance();
                    localCalendar.set(1, localCalendar.get(1) + 1);
                    localCalendar.set(6, 1);
                    // Rolling day of year back from 1 wraps to 365 or 366 within the same year,
                    // where add would land in the previous year.
                    localCalendar.roll(6, -1);
                    localCalendar.set(11, 23);
                    localCalendar.set(12, 59);
                    localCalendar.set(13, 59);
                    long l2 = localCalendar.getTimeInMillis();
                    if (NewScheduleActivity.getPickerMode(this.activity) == 0)
                    {
                        // The default end is one hour after the start, so a 14:30 start gives
                        // 15:30, clamped to the limit.
                        l1 += DateUtils.HOUR_IN_MILLIS;
                        if (l1 > l2) {
                            l1 = l2;
                        }
                        // This call runs the other listener's onItemSelected, which sets the end
                        // time and its texts.
                        NewScheduleActivity.getTimeListener(this.activity).setTimeFromMillis(l1);
                    }
                    if (NewScheduleActivity.getPickerMode(this.activity) == 1)
                    {
                        // The end is one calendar day after the start.
                        localCalendar.setTimeInMillis(l1);
                        // Adding to day of year carries over year ends, so 31 December gives 1
                        // January.
                        localCalendar.add(6, 1);
                        l1 = localCalendar.getTimeInMillis();
                        if (l1 > l2) {
                            l1 = l2;
                        }
                        NewScheduleActivity.getTimeListener(this.activity).setTimeFromMillis(l1);
                    }
                }
                if (NewScheduleActivity.getDatePicker(this.activity) != null) {
                    NewScheduleActivity.getDatePicker(this.activity).updateColumn(2);
                }
            }else
            {
                // Choosing an end while the time picker is shown sets submitting, which stops
                // later start changes from moving the end.
                if ((!NewScheduleActivity.isSubmitting(this.activity)) && (NewScheduleActivity.getTimePicker(this.activity).isShown())) {
                    NewScheduleActivity.setSubmitting(this.activity, true);
                }
                NewScheduleActivity.setEndTime(this.activity, l1);
                if (NewScheduleActivity.getTimePicker(this.activity) != null) {
                    NewScheduleActivity.getTimePicker(this.activity).updateColumn(2);
                }
            }
            // the text of a time that is no longer valid is struck through
            if (NewScheduleActivity.isBeforeNow(this.activity, NewScheduleActivity.getStartTime(this.activity)))
            {
                // finishOnSave doubles as the "start is struck through" state, so paint flags are
                // only rewritten when that state flips. Only the strike-through is set or cleared.
                if (!this.activity.finishOnSave)
                {
                    NewScheduleActivity.getStartTimeText(this.activity).getPaint().setStrikeThruText(true);
                    NewScheduleActivity.getStartDateText(this.activity).getPaint().setStrikeThruText(true);
                }
                this.activity.finishOnSave = true;
            }else
            {
                if (this.activity.finishOnSave)
                {
                    NewScheduleActivity.getStartTimeText(this.activity).getPaint().setStrikeThruText(false);
                    NewScheduleActivity.getStartDateText(this.activity).getPaint().setStrikeThruText(false);
                }
                this.activity.finishOnSave = false;
            }
            // The end is valid only if it is after the start and not before now; creating records
            // whether the end texts are struck through, as finishOnSave does for the start.
            if (((NewScheduleActivity.getStartTime(this.activity) < NewScheduleActivity.getEndTime(this.activity)) && (!NewScheduleActivity.isBeforeNow(this.activity, NewScheduleActivity.getEndTime(this.activity)))))
            {
                if (this.activity.creating)
                {
                    NewScheduleActivity.getEndTimeText(this.activity).getPaint().setStrikeThruText(false);
                    NewScheduleActivity.getEndDateText(this.activity).getPaint().setStrikeThruText(false);
                }
                this.activity.creating = false;
            }else
            {
                if (!this.activity.creating)
                {
                    NewScheduleActivity.getEndTimeText(this.activity).getPaint().setStrikeThruText(true);
                    NewScheduleActivity.getEndDateText(this.activity).getPaint().setStrikeThruText(true);
                }
                this.activity.creating = true;
            }
        }
    }

    public void resetToDefaults()
    {
        // Applies the date tab and then the time tab through the activity; the indices here are
        // not changed.
        NewScheduleActivity.applyPickerTab(this.activity, NewScheduleActivity.getDateTabId());
        NewScheduleActivity.applyPickerTab(this.activity, NewScheduleActivity.getTimeTabId());

    }

    private long getSelectedTimeMillis()
    {
        Calendar calendar = Calendar.getInstance();
        if (NewScheduleActivity.getPickerMode(this.activity) == 0)
        {
            // The year comes from server time, then the calendar is reset to epoch zero so
            // milliseconds are zero before each field is set.
            calendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
            int i = calendar.get(1);
            calendar.setTimeInMillis(0L);
            calendar.set(1, i);
            // For example, dayIndex 40, hourIndex 9 and minuteIndex 2 with a step of 15 give day
            // 41 (10 February) at 09:30:00; the lenient calendar carries a day index past the
            // year's length into the next year.
            calendar.set(6, 1 + this.dayIndex);
            calendar.set(11, this.hourIndex);
            calendar.set(12, this.minuteIndex * NewScheduleActivity.getMinuteStep(this.activity));
            calendar.set(13, 0);
        }
        if (NewScheduleActivity.getPickerMode(this.activity) == 1)
        {
            calendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
            int i = calendar.get(1);
            calendar.setTimeInMillis(0L);
            // dayIndex 1, hourIndex 2 and minuteIndex 4 give 5 March of next year at midnight.
            calendar.set(1, i + this.dayIndex);
            calendar.set(2, this.hourIndex);
            calendar.set(5, 1 + this.minuteIndex);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
        }
        return calendar.getTimeInMillis();
    }

    public void setTimeFromMillis(long param1)
    {
        Calendar localCalendar1;
        Calendar localCalendar2;
        int i;
        int j;
        if (NewScheduleActivity.getPickerMode(this.activity) == 0)
        {
            localCalendar1 = Calendar.getInstance();
            localCalendar1.setTimeInMillis(param1);
            localCalendar2 = Calendar.getInstance();
            localCalendar2.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
            i = localCalendar2.get(1);
            localCalendar2.set(6, 1);
            localCalendar2.roll(6, -1);
            j = localCalendar2.get(6);
            // Each year of difference counts as the current year's length: in a 365-day year, 3
            // January of next year gives 365 + 2 = 367.
            this.dayIndex = (j * (localCalendar1.get(1) - i) + (localCalendar1.get(6) - 1));
            this.hourIndex = localCalendar1.get(11);
            j = localCalendar1.get(12);
            if (j != 0) {
                // Minutes are truncated to a step: 47 with a step of 15 gives 3, which reads back
                // as 45.
                this.minuteIndex = (j / NewScheduleActivity.getMinuteStep(this.activity));
            } else {
                this.minuteIndex = 0;
            }
            // Re-entering onItemSelected with the unchanged minute index recomputes the time from
            // all three indices and redraws.
            onItemSelected(2, this.minuteIndex);
        }
        if (NewScheduleActivity.getPickerMode(this.activity) == 1)
        {
            localCalendar1 = Calendar.getInstance();
            i = localCalendar1.get(1);
            localCalendar1.setTimeInMillis(param1);
            this.dayIndex = (localCalendar1.get(1) - i);
            this.hourIndex = localCalendar1.get(2);
            this.minuteIndex = (-1 + localCalendar1.get(5));
            onItemSelected(2, this.minuteIndex);
        }

    }
}
