/*
 * Opens schedule creation when an item in the empty-schedule view is tapped, passing how many days
 * ahead that item lies.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.data.EmptyScheduleView;

public class EmptyItemClickListener implements EmptyScheduleView.onItemClickListener {
    final ScheduleListActivity activity;

    public EmptyItemClickListener(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(EmptyScheduleView.EmptyItem item, View view) {
        Bundle bundle = new Bundle();
        // Only a positive offset goes into the bundle; a null item or an offset of zero or less
        // opens creation with an empty bundle.
        if (item != null && item.dayOffset > 0)
            bundle.putInt("future_dayoffset", item.dayOffset);
        this.activity.startCreateSchedule(bundle);
    }
}
