/*
 * Opens the new-schedule screen when the add control on the schedule list is clicked. It reports
 * the click first, then launches the screen for a result so that the list activity receives the
 * outcome.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.ScheduleHelper;

public class AddScheduleClickListener implements View.OnClickListener {
    final ScheduleListActivity listActivity;

    public AddScheduleClickListener(ScheduleListActivity activity) {
        this.listActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.listActivity.getOutActivity(), NewScheduleActivity.class);
        ScheduleHelper.reportClick("0X800651B", 1);
        // Request code 1005 is how the list activity's result handler tells this launch apart from
        // others.
        this.listActivity.startActivityForResult(intent, 1005);
    }
}
