/*
 * Records on the list screen whether a row's swipe menu is shown. A right-menu click marks it
 * shown and a left-menu click marks it hidden; the clicked view is not read.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.tencent.widget.SwipListView;

public class SwipMenuListener implements SwipListView.RightIconMenuListener {
    final ScheduleListActivity activity;

    public SwipMenuListener(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftMenuClick(View v) {
        this.activity.setSwipMenuShown(false);
    }

    @Override
    public void onRightMenuClick(View v) {
        this.activity.setSwipMenuShown(true);
    }
}
