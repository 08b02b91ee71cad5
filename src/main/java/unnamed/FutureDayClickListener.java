/*
 * Opens schedule creation from a click. In month view with a future date selected, it also passes
 * the number of days to that date.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

import java.util.Date;

public class FutureDayClickListener implements View.OnClickListener {
    final ScheduleListActivity activity;

    public FutureDayClickListener(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();

        if (ScheduleListActivity.isMonthView(this.activity)) {
            long currentTime = new Date().getTime();
            long selectedTime = ScheduleListActivity.getSelectedDate(this.activity).getTime();

            if (selectedTime > currentTime) {
                // Integer division truncates to whole days, then 1 is added. A date 30 hours ahead
                // gives 1, sent as 2; a date 2 hours ahead gives 0, sent as 1.
                long futureDay = (selectedTime - currentTime) / 24 / 3600 / 1000;
                bundle.putInt("future_dayoffset", (int) futureDay + 1);
            }
        }
        this.activity.startCreateSchedule(bundle);
    }
}
