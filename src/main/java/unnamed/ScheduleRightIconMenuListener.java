/*
 * Forwards the swipe list's right-icon menu events to the list activity as a boolean: a calls
 * onRightIconMenuChanged with false and b calls it with true, ignoring the view passed in. The
 * activity therefore learns only which of the two events fired, not which row caused it.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.SwipListView;

/**
 * 日程侧滑右侧操作按钮的监听器
 *
 */
public class ScheduleRightIconMenuListener implements SwipListView.RightIconMenuListener {
    final ScheduleListActivity activity;

    public ScheduleRightIconMenuListener(ScheduleListActivity activity) {
        this.activity = activity;
    }

    public void a(View view) {
        PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrFFnbS3wuIplImmXUdWlygSZjc3k32WmO1a4tVIQH7u5IB/x5phs4erERTQ184o66gPgF089pHAkYB/x5phs4erLwbSHelxDN2CspXToONoJ8=");
        this.activity.onRightIconMenuChanged(false);
    }

    public void b(View view) {
        PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrFFnbS3wuIplImmXUdWlygSZjc3k32WmO1a4tVIQH7u5IB/x5phs4erERTQ184o66gPgF089pHAkYB/x5phs4erNFlDC46daStCspXToONoJ8=");
        this.activity.onRightIconMenuChanged(true);
    }
}
