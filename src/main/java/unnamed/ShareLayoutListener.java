package unnamed;

import android.view.ViewTreeObserver;

import com.sydatra.business.Schedule.Activity.ScheduleShareActivity;

public class ShareLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ScheduleShareActivity activity;

    public ShareLayoutListener(ScheduleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every layout pass, keeping the container's visibility equal to the list's.
        ScheduleShareActivity.accessContainerView(activity).setVisibility(activity.listView.getVisibility());
    }
}
