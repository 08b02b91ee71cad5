package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleShareActivity;
import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.util.DingdongHelper;

/**
 * Keeps the share selection capped at 10, with the count and send button in step with it.
 */
public class ShareCheckFeedListener implements ScheduleListAdapter.CheckFeedListener {

    final ScheduleShareActivity activity;

    public ShareCheckFeedListener(ScheduleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isCheckable(ScheduleFeedsData data) {
        if (ScheduleShareActivity.getSelectedFeeds(activity).contains(data)) {
            ScheduleShareActivity.getSelectedFeeds(activity).remove(data);
        } else {
            if (ScheduleShareActivity.getSelectedFeeds(activity).size() >= 10) {
                DingdongHelper.showTextToast("一次最多分享10个日程", 0);
            } else {
                ScheduleShareActivity.getSelectedFeeds(activity).add(data);
            }
        }

        // Updated after every toggle, even a refused one; the button reads plain "发送" and is
        // disabled at zero, otherwise it shows the count, e.g. "发送(3)".
        ScheduleShareActivity.getCountView(activity).setText(activity.getString(R.string.schedule_select_count, ScheduleShareActivity.getSelectedFeeds(activity).size()));
        ScheduleShareActivity.getShareButton(activity).setText(ScheduleShareActivity.getSelectedFeeds(activity).size() == 0 ? "发送" : "发送(" + ScheduleShareActivity.getSelectedFeeds(activity).size() + ")");
        ScheduleShareActivity.getShareButton(activity).setEnabled(ScheduleShareActivity.getSelectedFeeds(activity).size() > 0);

        return ScheduleShareActivity.getSelectedFeeds(activity).contains(data);
    }

    @Override
    public boolean isChecked(ScheduleFeedsData data) {
        // Read-only check; unlike isCheckable it never changes the selection.
        return ScheduleShareActivity.getSelectedFeeds(activity).contains(data);
    }
}
