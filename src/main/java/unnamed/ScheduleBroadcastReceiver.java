/*
 * Turns each received broadcast into a schedule result for the list screen, applying the intent as
 * if a child activity had returned RESULT_OK. Every broadcast is handled the same way.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

public class ScheduleBroadcastReceiver extends BroadcastReceiver {
    final ScheduleListActivity activity;

    public ScheduleBroadcastReceiver(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.applyScheduleResult(Activity.RESULT_OK, intent);
    }
}
