/*
 * Listens to an animator for ScheduleListActivity and, when the animation ends, queues the
 * follow-up refresh on the activity's animationTarget view. Start, cancel and repeat events do
 * nothing.
 */
package unnamed;

import android.animation.Animator;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

public class AnimationEndListener implements Animator.AnimatorListener {

    final ScheduleListActivity activity;

    public AnimationEndListener(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posting runs the refresh later from the view's message queue instead of inside the end
        // callback.
        activity.animationTarget.post(new AnimationEndRunnable(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
