/*
 * Over-scroll listener for the schedule list that ignores the start, update and end events. It
 * answers true to every check, so over-scroll is always accepted with no extra handling.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.tencent.widget.ListView;
import com.tencent.widget.OverScrollViewListener;

public class OverScrollListener implements OverScrollViewListener {
    final ScheduleListActivity listActivity;

    public OverScrollListener(ScheduleListActivity activity) {
        this.listActivity = activity;
    }

    public void onOverScrollStart(int direction, View scrolledView, ListView listView) {
    }

    public void onOverScrollEnd(int direction, View scrolledView, ListView listView) {
    }

    public void onOverScrollUpdate(int direction, View scrolledView, ListView listView) {
    }

    /**
     * Returns true without looking at the direction or the views.
     */
    public boolean onOverScrollCheck(int direction, View scrolledView, ListView listView) {
        return true;
    }
}
