/*
 * Starts paging loads when the schedule list stops scrolling, that is, when the scroll state is 0.
 * A visible footer that is fully on screen after the last row starts a future-feed load, and a
 * visible header at the top before the first row starts a past-feed load. Each check reads a state
 * set at the end of a reply: up state 2 comes from the earlier-feed callback and down state 5 from
 * the later-feed callback.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AbsListView;

/**
 * 列表界面的滚动监听器，
 *
 */
public class ScheduleListScrollListener implements AbsListView.OnScrollListener {
    final ScheduleListActivity activity;

    public ScheduleListScrollListener(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(AbsListView view, int scrollState) {
        PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrFFnbS3wuIplImmXUdWlygSXzJsH5tlUrkBU5etLZrYw70FzwVMixaIrIzdarIwURhMHf3w5/gL0AdHLRlVE7uznp+u6MWw2RsN6T0JQDZb0M=");
        if (scrollState == 0) {
            if ((ScheduleListActivity.getFooterView(this.activity) != null) && (ScheduleListActivity.getFooterView(this.activity).getVisibility() == View.VISIBLE)) {
                // The footer test needs the value from listView.t() to equal the value from
                // listView.b_() minus 1, for example 11 with 12, and the footer's bottom edge to
                // lie within the list height.
                int lastItemIndex = this.activity.listView.t();
                int numItem = this.activity.listView.b_();

                // 如果是要显示footer了，且FutureStatus = 2
                if ((lastItemIndex == numItem - 1)
                        && (ScheduleListActivity.getFooterView(this.activity).getBottom() <= this.activity.listView.getHeight()) && (ScheduleListActivity.getUpRefreshState(this.activity) == 2)) {
                    ScheduleHelper.reportClick("0X800651D", 1);
                    ScheduleListActivity.triggerLoadFutureFeeds(this.activity);
                }
            }
            if ((ScheduleListActivity.getHeaderView(this.activity) != null) && (ScheduleListActivity.getHeaderView(this.activity).getVisibility() == View.VISIBLE)) {
                int firstItemIndex = this.activity.listView.s();
                // The header test needs the value from listView.s() to be 0 and the header's top
                // edge at or below the list's top edge.
                if ((firstItemIndex == 0) && (ScheduleListActivity.getHeaderView(this.activity).getTop() >= 0) && (ScheduleListActivity.getDownRefreshState(this.activity) == 5)) {
                    ScheduleHelper.reportClick("0X800651D", 1);
                    ScheduleListActivity.triggerLoadPastFeeds(this.activity);
                }
            }
        }
    }

    @Override
    public void a(AbsListView view, int firstVisibleItem,
                        int visiableItemCount, int totalItemCount) {
        // The per-scroll callback holds nothing beyond the PreciseLogCat_raven call; all loading
        // is decided when scrolling stops.
        PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrFFnbS3wuIplImmXUdWlygSXzJsH5tlUrkBU5etLZrYw70FzwVMixaItxY1NXFHyM6CWJhU2W4Rk7fBeR8yvcAIng37MEFdF+I");

    }
}
