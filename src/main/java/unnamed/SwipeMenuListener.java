/*
 * Switches the list activity's touch interception with a row's swipe menu. Interception is turned
 * off while a menu is open and turned back on when it closes.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.tencent.widget.SwipListView;

public class SwipeMenuListener implements SwipListView.RightIconMenuListener {
    final ScheduleListActivity listActivity;

    public SwipeMenuListener(ScheduleListActivity activity) {
        this.listActivity = activity;
    }

    public void onMenuOpen(View frintView) {
        this.listActivity.setInterceptTouch(false);
    }

    public void onMenuClose(View frintView) {
        this.listActivity.setInterceptTouch(true);
    }
}
