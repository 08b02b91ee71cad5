/*
 * Triggers paging on the schedule list when scrolling comes to rest (scroll state 0). If the
 * bottom footer is visible and fully on screen at the end of the list, it requests older feeds,
 * but only while the up load is at state 2. If the top header is visible and not scrolled above
 * the top of the list, it requests newer feeds, but only while the down load is at state 5. Both
 * checks can fire in the same call.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.tencent.widget.AbsListView;

public class ListScrollListener implements AbsListView.OnScrollListener {
    final ScheduleListActivity listActivity;

    public ListScrollListener(ScheduleListActivity activity) {
        this.listActivity = activity;
    }

    /**
     * Positions during motion are ignored; paging is decided only once scrolling stops.
     */
    public void onScroll(AbsListView view, int arg1, int arg2, int arg3) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int first;
        int listLast;
        int last;
        if (scrollState == 0) {
            // Scrolled to the bottom footer: load older feeds
            if (ScheduleListActivity.bottomFooterViewOf(this.listActivity) != null && ScheduleListActivity.bottomFooterViewOf(this.listActivity).getVisibility() == 0) {
                first = this.listActivity.listView.getLastVisiblePosition();
                listLast = this.listActivity.listView.getCount();
                last = ScheduleListActivity.bottomFooterViewOf(this.listActivity).getBottom();
                // getCount includes header and footer rows, so with a count of 21 the last visible
                // position must be 20. The footer's bottom must also fit within the list height.
                if (first == listLast - 1 && last <= this.listActivity.listView.getHeight() && ScheduleListActivity.upLoadStateOf(this.listActivity) == 2) {
                    ScheduleHelper.reportClick("0X800651D", 1);
                    ScheduleListActivity.requestMoreDownFeeds(this.listActivity);
                }
            }
            // Scrolled to the top header: load newer feeds
            if (ScheduleListActivity.topHeaderViewOf(this.listActivity) != null && ScheduleListActivity.topHeaderViewOf(this.listActivity).getVisibility() == 0) {
                first = this.listActivity.listView.getFirstVisiblePosition();
                listLast = ScheduleListActivity.topHeaderViewOf(this.listActivity).getTop();
                // Requiring down state 5 keeps a top request from starting while the down callback
                // has not yet finished.
                if (first == 0 && listLast >= 0 && ScheduleListActivity.downLoadStateOf(this.listActivity) == 5) {
                    ScheduleHelper.reportClick("0X800651D", 1);
                    ScheduleListActivity.requestMoreUpFeeds(this.listActivity);
                }
            }
        }
    }
}
