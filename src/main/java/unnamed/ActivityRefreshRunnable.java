/*
 * Defers a call to OfficeCenterActivity.applyNetState with the captured activity and boolean until
 * whatever thread runs this Runnable executes it.
 */
package unnamed;

import com.sydatra.business.officecenter.activity.OfficeCenterActivity;

public class ActivityRefreshRunnable implements Runnable {
    final OfficeCenterActivity activity;
    final boolean flag;

    public ActivityRefreshRunnable(OfficeCenterActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        OfficeCenterActivity.applyNetState(this.activity, this.flag);
    }
}
