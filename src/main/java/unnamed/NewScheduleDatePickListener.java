/*
 * Turns the three wheel selections of a date/time picker into a timestamp and keeps a new
 * schedule's start and end consistent. Each wheel move reaches onItemSelected, which stores the
 * column value, rebuilds milliseconds in computeSelectedTime for the activity's picker mode (0:
 * day, hour, minute step; 1: year, month, day), then writes the text and the begin or end time
 * into the activity and updates the strike-through marks. When a new start overtakes the end, the
 * end listener's setFromMillis turns the adjusted end back into its three fields and re-enters its
 * own onItemSelected.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.conditionsearch.widget.IphonePickerView;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.widget.FormSimpleItem;

import java.util.Calendar;

public class NewScheduleDatePickListener implements IphonePickerView.IphonePickListener {
    final NewScheduleActivity activity;
    /**
     * The form row this listener writes to. Comparing it by identity with the activity's start row
     * decides whether a selection sets the begin time or the end time. If it is null,
     * onItemSelected only updates the fields.
     */
    private FormSimpleItem timeItem;
    public int offset;              // 按小时选择时为当年第几天（从0开始），按天选择时为相对当年的年数
    public int hourOrMonth;         // 小时，或月份（从0开始）
    public int minuteOrDay;         // 分钟档位（乘以分钟间隔），或日（从0开始）

    public NewScheduleDatePickListener(NewScheduleActivity activity,FormSimpleItem timeItem){
        this.activity = activity;
        PreciseLogCat_raven.getInstance().logMessage("4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6TlW9TZpj6C0+pUB3QYl5wke4k6HxQXAKhwmt7W7Wam5+pUB3QYl5wke4k6HxQXAKrhg36kII4w2STHetMlbbwm2bLGIQm6t7g==");
        this.timeItem = timeItem;
    }
    //滑动picker后的回调
    public void onItemSelected(int index, int value) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6TlW9TZpj6C0+pUB3QYl5wke4k6HxQXAKhwmt7W7Wam5d/YDzMsiHA78rd53Bq+XcHg37MEFdF+I");
        // The index is the picker column. Any index other than 0 to 2 changes no field, but the
        // time is still recomputed and reapplied.
        switch (index){
            case 0:
                offset = value;
                break;
            case 1:
                hourOrMonth = value;
                break;
            case 2:
                minuteOrDay = value;
                break;
        }
        long timeInMillis = computeSelectedTime();
        if(this.timeItem != null){
            this.timeItem.setRightText(NewScheduleActivity.getFormattedTime(activity, timeInMillis));
            if (this.timeItem == NewScheduleActivity.getStartTimeItem(activity)){
                NewScheduleActivity.setBeginTime(activity,timeInMillis);
                // When the end is not after the new start, the end is moved to start plus 1 hour
                // (3600000 ms) in mode 0, or plus one calendar day in mode 1. Either way it
                // is capped at max. For example, a start at 10:00 gives an end at 11:00.
                if(NewScheduleActivity.getEndTime(activity) <= timeInMillis) {
                    // 结束时间上限：明年最后一天 23:59:59
                    Calendar calendar = Calendar.getInstance();
                    // Calendar fields used here are 1 YEAR, 6 DAY_OF_YEAR, 11 HOUR_OF_DAY, 12
                    // MINUTE and 13 SECOND. Setting day 1 and rolling by -1 wraps inside the same
                    // year to its last day without changing the year.
                    calendar.set(1, calendar.get(1) + 1);
                    calendar.set(6, 1);
                    calendar.roll(6, -1);
                    calendar.set(11, 23);
                    calendar.set(12, 59);
                    calendar.set(13, 59);
                    long max = calendar.getTimeInMillis();
                    if (NewScheduleActivity.getPickerMode(activity) == 0) {
                        long endTime = timeInMillis + 3600000L;
                        if (endTime > max) {
                            endTime = max;
                        }
                        // The end listener's setFromMillis reruns its onItemSelected, which calls
                        // setEndTime. setBeginTime has already run, so that pass compares against
                        // the new begin time.
                        NewScheduleActivity.getEndPickListener(activity).setFromMillis(endTime);
                    }
                    if (NewScheduleActivity.getPickerMode(activity) == 1) {
                        calendar.setTimeInMillis(timeInMillis);
                        // Adding one DAY_OF_YEAR lets Calendar carry across month and year ends.
                        // For example, December 31 becomes January 1 of the following year before
                        // the max cap is applied.
                        calendar.add(6, 1);
                        long endTime = calendar.getTimeInMillis();
                        if (endTime > max) {
                            endTime = max;
                        }
                        NewScheduleActivity.getEndPickListener(activity).setFromMillis(endTime);
                    }
                }
                if (NewScheduleActivity.getStartPicker(activity) != null){
                    // In mode 1, column 2's row count comes from the selected year and month (see
                    // the adapter's getRowCount), so that column is refreshed after every start
                    // change.
                    NewScheduleActivity.getStartPicker(activity).updateColumn(2);
                }
            } else {
                NewScheduleActivity.setEndTime(activity,timeInMillis);
                if (NewScheduleActivity.getEndPicker(activity) != null){
                    NewScheduleActivity.getEndPicker(activity).updateColumn(2);
                }
            }
            // Only the strike-through is set or cleared, and only when saveRequested flips, so each
            // transition is applied once.
            if (NewScheduleActivity.invokeIsBeforeNow(activity, NewScheduleActivity.getBeginTime(activity))){   //如果开始时间早于当前时间
                if (!this.activity.saveRequested) {
                    NewScheduleActivity.getStartTimeItem(activity).getRightTextView().getPaint().setStrikeThruText(true);
                }
                this.activity.saveRequested = true;     //开始时间早于当前时间，加删除线
            } else {
                if (this.activity.saveRequested){
                    NewScheduleActivity.getStartTimeItem(activity).getRightTextView().getPaint().setStrikeThruText(false);
                }
                this.activity.saveRequested = false;
            }
            // The end row is struck when begin is not strictly before end, or when the end is
            // already past. For example, begin 10:00 with end 10:00 is struck.
            if(NewScheduleActivity.getBeginTime(activity) >= NewScheduleActivity.getEndTime(activity) || NewScheduleActivity.invokeIsBeforeNow(activity, NewScheduleActivity.getEndTime(activity))) {
                if (!activity.finishRequested) {
                    NewScheduleActivity.getEndTimeItem(activity).getRightTextView().getPaint().setStrikeThruText(true);
                }
                activity.finishRequested = true;        //结束时间不晚于开始时间或早于当前时间，加删除线
            } else {
                if (activity.finishRequested) {
                    NewScheduleActivity.getEndTimeItem(activity).getRightTextView().getPaint().setStrikeThruText(false);
                }
                activity.finishRequested = false;
            }
            // Both rows are restyled on every selection, because a change to one time can flip the
            // flag of the other row.
            NewScheduleActivity.applyItemStyle(activity, NewScheduleActivity.getStartTimeItem(activity));
            NewScheduleActivity.applyItemStyle(activity, NewScheduleActivity.getEndTimeItem(activity));
        }
    }
    public void onPickDone() {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6TlW9TZpj6C0+pUB3QYl5wke4k6HxQXAKhwmt7W7Wam5gg4MsjE6oQnFFx+fgS2psXWy1b7XLtFD");
        // 隐藏掉相关的picker
        NewScheduleActivity.invokeHidePicker(activity, NewScheduleActivity.getStartPickerTag());
        // Both pickers are hidden, whichever row this listener belongs to.
        NewScheduleActivity.invokeHidePicker(activity, NewScheduleActivity.getEndPickerTag());
    }
    private long computeSelectedTime() {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6TlW9TZpj6C0+pUB3QYl5wke4k6HxQXAKhwmt7W7Wam5wsOqZ892vE2jYECi2FuD4A==");
        long serverTimeInMillis;
        Calendar calendar = Calendar.getInstance();
        // In each mode, setTimeInMillis(0) first resets leftover fields such as milliseconds. Only
        // the fields set below then vary.
        if (NewScheduleActivity.getPickerMode(activity) == 0) {
            serverTimeInMillis = NetConnInfoCenter.getServerTimeMillis();
            calendar.setTimeInMillis(serverTimeInMillis);
            int currentYear = calendar.get(1);
            calendar.setTimeInMillis(0L);
            calendar.set(1, currentYear);
            // Calendar is lenient by default, so an offset beyond this year's length spills into
            // next year. In a 365-day year, offset 400 gives day 401, which is day 36 of next
            // year, February 5.
            calendar.set(6, this.offset + 1);
            calendar.set(11, this.hourOrMonth);
            // The stored value is a step index, not minutes. For example, index 3 with interval 5
            // gives minute 15.
            calendar.set(12, this.minuteOrDay * NewScheduleActivity.getMinuteInterval(activity));
            calendar.set(13, 0);
        }
        if (NewScheduleActivity.getPickerMode(activity) == 1) {
            serverTimeInMillis = NetConnInfoCenter.getServerTimeMillis();
            calendar.setTimeInMillis(serverTimeInMillis);
            int currentYear = calendar.get(1);
            calendar.setTimeInMillis(0L);
            calendar.set(1, currentYear + this.offset);
            calendar.set(2, this.hourOrMonth); //从0开始
            // Example: offset 1, hourOrMonth 2 and minuteOrDay 9 give March 10 of next year at
            // 00:00:00.
            calendar.set(5, this.minuteOrDay + 1);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
        }
        // If the mode is neither 0 nor 1, no field was set and the calendar still holds the
        // device's current time.
        return calendar.getTimeInMillis();
    }
    /**
     * Inverse of computeSelectedTime. It splits a timestamp into the three fields for the current
     * mode, then calls onItemSelected(2, ...) so the time, text and marks are recomputed from
     * those fields.
     */
    public void setFromMillis(long toTimeInMillis) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6TlW9TZpj6C0+pUB3QYl5wke4k6HxQXAKhwmt7W7Wam5gr+fQ67apDz5iJkWpPmXdQ==");
        if (NewScheduleActivity.getPickerMode(activity) == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(toTimeInMillis);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
            int currentYear = calendar2.get(1);
            calendar2.set(6,1);
            calendar2.roll(6,-1);
            int daysInOneYear = calendar2.get(6);
            // Example: with a 365-day current year, February 5 of next year (day 36) gives 365 * 1
            // + 36 - 1 = 400, which computeSelectedTime maps back to the same date.
            this.offset = daysInOneYear * (calendar.get(1) - currentYear) +calendar.get(6) - 1;
            this.hourOrMonth = calendar.get(11);
            int minute = calendar.get(12);
            if (minute != 0) {
                // Minutes round down to the interval. For example, 47 with interval 5 gives index
                // 9, which means 45 minutes.
                this.minuteOrDay = minute / NewScheduleActivity.getMinuteInterval(activity);
            } else {
                this.minuteOrDay = 0;
            }
            onItemSelected(2, this.minuteOrDay);
        }
        if (NewScheduleActivity.getPickerMode(activity) == 1) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(1);
            calendar.setTimeInMillis(toTimeInMillis);
            // The year is stored as an offset from the current year, and the day is stored
            // 0-based, matching computeSelectedTime's `+ 1`.
            this.offset = calendar.get(1) - year;
            this.hourOrMonth = calendar.get(2);
            this.minuteOrDay = calendar.get(5) - 1;
            onItemSelected(2, this.minuteOrDay);
        }
    }

}
