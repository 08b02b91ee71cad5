/*
 * Applies each animated value as the top margin of the activity's list container, so the list
 * moves as the animator runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

public class TopMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ScheduleListActivity activity;

    public TopMarginUpdateListener(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int topMargin = (int) animation.getAnimatedValue();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.listContainer.getLayoutParams();
        layoutParams.topMargin = topMargin;

        // The changed params are set back on the container so the view lays itself out again with
        // the new margin.
        activity.listContainer.setLayoutParams(layoutParams);
    }
}
