/*
 * Forwards calendar widget callbacks to the schedule list screen, and loads a day's feeds only
 * when a different date is picked. The two-argument callback reuses the single-date path, then
 * also selects the date and stores the reported height.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.tencent.mobileqq.widget.compactcalendarview.CompactCalendarView;

import java.util.Date;

public class CalendarChangeListener implements CompactCalendarView.CompactCalendarViewListener {
    final ScheduleListActivity activity;

    public CalendarChangeListener(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Date dateClicked) {

        // Clicking the date that is already selected does nothing, so the same day is not
        // requested twice.
        if (!dateClicked.equals(ScheduleListActivity.getSelectedDate(this.activity))) {
            this.activity.updateSelectedDate(dateClicked);
            ScheduleListActivity.updateDateHeader(this.activity, dateClicked);
            this.activity.loadDayFeeds(dateClicked);
        }

    }

    @Override
    public void a(Date dateClicked, int height) {
        // The single-date path runs first, so a new date's feeds are requested before the
        // selection and height are applied.
        a(dateClicked);
        this.activity.selectDate(dateClicked);
        ScheduleListActivity.setCalendarHeight(this.activity, height);
    }
}
