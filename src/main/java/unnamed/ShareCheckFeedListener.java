/*
 * Toggles a feed's selection in ScheduleShareActivity when the adapter checks it, and keeps the
 * count label and send button in step. isCheckable flips the feed's membership in the selected
 * feeds and refuses an eleventh selection with a toast. It returns whether the feed ends up
 * selected. isChecked only reads membership.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.Schedule.Activity.ScheduleShareActivity;
import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter$CheckFeedListener;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.util.DingdongHelper;

public class ShareCheckFeedListener implements ScheduleListAdapter$CheckFeedListener {

    final ScheduleShareActivity activity;

    public ShareCheckFeedListener(ScheduleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isCheckable(ScheduleFeedsData data) {
        if (ScheduleShareActivity.accessSelectedFeeds(activity).contains(data)) {
            ScheduleShareActivity.accessSelectedFeeds(activity).remove(data);
        } else {
            // At 10 selected, the new feed is not added. The labels are still refreshed, and false
            // is returned for it.
            if (ScheduleShareActivity.accessSelectedFeeds(activity).size() >= 10) {
                DingdongHelper.showToastText("一次最多分享10个日程", 0);
            } else {
                ScheduleShareActivity.accessSelectedFeeds(activity).add(data);
            }
        }

        ScheduleShareActivity.accessCountView(activity).setText(activity.getString(R.string.schedule_select_count, ScheduleShareActivity.accessSelectedFeeds(activity).size()));
        // The button shows 发送 with nothing selected and adds the count otherwise; 3 selected gives
        // 发送(3). It is enabled only while at least one feed is selected.
        ScheduleShareActivity.accessShareButton(activity).setText(ScheduleShareActivity.accessSelectedFeeds(activity).size() == 0 ? "发送" : "发送(" + ScheduleShareActivity.accessSelectedFeeds(activity).size() + ")");
        ScheduleShareActivity.accessShareButton(activity).setEnabled(ScheduleShareActivity.accessSelectedFeeds(activity).size() > 0);

        return ScheduleShareActivity.accessSelectedFeeds(activity).contains(data);
    }

    @Override
    public boolean isChecked(ScheduleFeedsData data) {
        return ScheduleShareActivity.accessSelectedFeeds(activity).contains(data);
    }
}
