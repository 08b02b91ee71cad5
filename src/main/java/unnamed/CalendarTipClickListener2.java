/*
 * Handles a click on the calendar tip area. It dismisses the one-time tip and stores that
 * dismissal per account, then toggles the calendar between expanded and collapsed.
 */
package unnamed;

import android.view.View;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.tencent.common.app.BaseApplicationImpl;

import cooperation.dingdong.data.OfficeCenterSharedPref;

public class CalendarTipClickListener2 implements View.OnClickListener {

    final ScheduleListActivity activity;

    public CalendarTipClickListener2(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ScheduleListActivity.getCalendarTipView(activity) != null) {
            // The preference key appends the current account uin, so each account records its own
            // dismissal; uin 12345 gives key schedule_list_calendar_tips12345.
            String currentUin = ((DingdongAppInterface) (Object) BaseApplicationImpl.getApplication().getRuntime())
                    .getCurrentAccountUin();

            OfficeCenterSharedPref.getInstance().putBoolean("schedule_list_calendar_tips" + currentUin, true);
            ScheduleListActivity.getCalendarTipView(activity).setVisibility(View.GONE);
        }

        // The toggle is skipped while an animator is running, so repeated clicks cannot start a
        // second expand or collapse mid-animation.
        if (ScheduleListActivity.getAnimator(activity) == null || !ScheduleListActivity.getAnimator(activity).isRunning()) {
            if (ScheduleListActivity.isExpanded(activity)) {
                ScheduleListActivity.collapseCalendar(activity);
            } else {
                ScheduleListActivity.expandCalendar(activity);
            }
        }
    }
}
