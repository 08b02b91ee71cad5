/*
 * Moves the schedule screen to today, using server time. In month view it selects today, moves the
 * calendar there, resizes the calendar when needed and loads today's feeds. Otherwise it scrolls
 * the list to today's position and updates the date header.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.util.Date;

public class TodayClickListener implements View.OnClickListener {
    final ScheduleListActivity activity;

    public TodayClickListener(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // 获取当前时间，并滚动到该日期
        long serverTimeMillis = NetConnInfoCenter.getServerTimeMillis();
        // Server time is cut to the start of its day, so the selection and the list lookup use
        // that boundary rather than the moment of the tap.
        Date todayDate = new Date(ScheduleHelper.startOfDay(serverTimeMillis));

        if (ScheduleListActivity.isMonthView(this.activity)) {
            this.activity.updateSelectedDate(todayDate);
            ScheduleListActivity.updateDateHeader(this.activity, todayDate);
            this.activity.calendarView.setCurrentDate(ScheduleListActivity.getSelectedDate(this.activity));
            int calendarHeight = this.activity.calendarView.b();
            // The calendar height is applied only when it is positive and differs from the stored
            // one; zero or the same value leaves the layout alone.
            if (calendarHeight > 0 && calendarHeight != ScheduleListActivity.getCalendarHeight(this.activity)) {
                ScheduleListActivity.setCalendarHeight(this.activity, calendarHeight);
                this.activity.calendarView.getLayoutParams().height = calendarHeight;
            }

            this.activity.loadDayFeeds(todayDate);
        } else {
            // The adapter position is offset by the header count, as elsewhere in the list code.
            this.activity.listView.setSelection(this.activity.listView.getHeaderViewsCount()
                    + this.activity.listAdapter.getPositionByTime(todayDate.getTime(), false));
            ScheduleListActivity.updateDateHeader(this.activity, todayDate);
        }

    }
}
