/*
 * Adapts ListResultListener to ScheduleListActivity by passing each loaded schedule list to the
 * activity's applySchedules.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

import java.util.List;

public class ListResultCallback implements ListResultListener {

    final ScheduleListActivity activity;

    public ListResultCallback(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListResult(List result) {
        ScheduleListActivity.applySchedules(this.activity, result);
    }
}
