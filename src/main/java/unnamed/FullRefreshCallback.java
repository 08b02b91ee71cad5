/*
 * Rebuilds the whole list once the range request returns. It joins the up buffer and the pending
 * buffer with the new result, replaces the adapter contents and scrolls to the current server
 * time. It then empties both buffers, sets list state 2 and target state 5, and asks for more down
 * feeds if downTime is not -1.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.util.Collections;
import java.util.List;

public class FullRefreshCallback implements ListResultListener {
    final ScheduleListActivity activity;

    public FullRefreshCallback(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListResult(List listResult) {
        this.activity.updateListState();
        this.activity.hideProgress();
        this.activity.listAdapter.clearFeeds();
        Collections.reverse(ScheduleListActivity.getUpFeeds(this.activity));// 倒序接收的list，现在转为正序
        // Pending feeds are appended after the reversed up feeds, so they follow them in the merge
        // input.
        ScheduleListActivity.getUpFeeds(this.activity).addAll(ScheduleListActivity.getPendingFeeds(this.activity));
        this.activity.listAdapter.addFeeds(ScheduleListActivity.mergeFeeds(this.activity,
                ScheduleListActivity.getUpFeeds(this.activity), listResult), false);
        int scrollToPosition = this.activity.listAdapter.getPositionByTime(NetConnInfoCenter.getServerTimeMillis(), true);
        // Header views sit before the adapter rows, so their count is added to the adapter
        // position.
        this.activity.listView.setSelection(scrollToPosition + this.activity.listView.getHeaderViewsCount());
        // Both buffers are cleared only after the merge has read the up list.
        ScheduleListActivity.getPendingFeeds(this.activity).clear();
        ScheduleListActivity.getUpFeeds(this.activity).clear();
        this.activity.setListState(2);
        this.activity.setTargetState(5);

        this.activity.updateEmptyTip();

        if (this.activity.downTime != -1) {
            this.activity.loadDownFeeds();
        }
    }
}
