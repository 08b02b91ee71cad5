/*
 * Scrolls the schedule list to a stored position when run.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

public class ScrollToPositionTask implements Runnable {
    final ScheduleListActivity activity;
    final int position;

    public ScrollToPositionTask(ScheduleListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // One is subtracted after adding the header count: with 2 headers, position 3 selects list
        // row 4.
        this.activity.listView.setSelection(this.position + this.activity.listView.getHeaderViewsCount() - 1);
    }
}
