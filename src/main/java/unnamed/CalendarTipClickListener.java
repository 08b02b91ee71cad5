/*
 * Dismisses the calendar tip for one account by storing a per-account flag in shared preferences
 * and hiding the tip view.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

import cooperation.dingdong.data.OfficeCenterSharedPref;

public class CalendarTipClickListener implements View.OnClickListener {
    final ScheduleListActivity activity;
    final String uin;

    public CalendarTipClickListener(ScheduleListActivity activity, String uin) {
        this.activity = activity;
        this.uin = uin;
    }

    @Override
    public void onClick(View v) {
        // 记录该用户已点击日历提示，并隐藏提示
        OfficeCenterSharedPref.getInstance().putBoolean("schedule_list_calendar_tips" + this.uin, true);
        // The flag is written before the view is hidden, and its key ends with uin, so each
        // account keeps its own dismissal.
        ScheduleListActivity.getCalendarTipView(this.activity).setVisibility(View.GONE);
    }
}
