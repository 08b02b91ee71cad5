package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.util.List;

/**
 * Merges the feeds given at construction with the result, adds them to the list and scrolls to the
 * current server time.
 */
public class TodayScrollCallback implements ListResultListener {
    final ScheduleListActivity activity;
    final List feeds;

    public TodayScrollCallback(ScheduleListActivity activity, List feeds) {
        this.activity = activity;
        this.feeds = feeds;
    }

    @Override
    public void onListResult(List listResult) {

        List items = ScheduleListActivity.mergeFeeds(this.activity, this.feeds, listResult);
        // A null or empty merge leaves list state, adapter contents and scroll position untouched.
        if (items != null && items.size() > 0) {
            this.activity.updateListState();
            this.activity.listAdapter.addFeeds(items, false);
            // The position is looked up with the true flag, as in the full refresh, and then
            // shifted by the header count.
            int scrollToPosition = this.activity.listAdapter.getPositionByTime(NetConnInfoCenter.getServerTimeMillis(), true);
            this.activity.listView.setSelection(scrollToPosition + this.activity.listView.getHeaderViewsCount());
        }
    }
}
