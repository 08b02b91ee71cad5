/*
 * Runs after the calendar animation ends. It finishes the animation state first, then refreshes
 * the calendar view and the header. It then sets the empty and footer views to the visibility the
 * activity computes for each, and finally refreshes the list.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

class AnimationEndRunnable implements Runnable {

    final AnimationEndListener listener;

    AnimationEndRunnable(AnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ScheduleListActivity.finishAnimation(listener.activity);

        listener.activity.calendarView.refresh();
        ScheduleListActivity.updateHeader(listener.activity);
        // Visibilities are read from the activity at this point, after finishAnimation, so they
        // reflect the state the animation ended in.
        ScheduleListActivity.getEmptyView(listener.activity).setVisibility(ScheduleListActivity.getEmptyVisibility(listener.activity));
        ScheduleListActivity.getFooterView(listener.activity).setVisibility(ScheduleListActivity.getFooterVisibility(listener.activity));

        listener.activity.refreshList();
    }
}
