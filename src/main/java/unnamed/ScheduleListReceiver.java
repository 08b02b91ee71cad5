package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

/**
 * Forwards every received broadcast to applyScheduleResult as an activity result with code -1,
 * which is RESULT_OK.
 */
public class ScheduleListReceiver extends BroadcastReceiver
{
    final ScheduleListActivity activity;

    public ScheduleListReceiver(ScheduleListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        this.activity.applyScheduleResult(-1, intent);
    }
}
