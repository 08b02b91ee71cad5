/*
 * Fills one day's feeds and hands them to the adapter for date. The feeds given at construction
 * come first, then the result. The list then scrolls to its first row after the headers.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MergeFeedsCallback implements ListResultListener {

    final ScheduleListActivity activity;
    final List feeds;
    final Date date;

    public MergeFeedsCallback(ScheduleListActivity activity, List feeds, Date date) {
        this.activity = activity;
        this.feeds = feeds;
        this.date = date;
    }

    @Override
    public void onListResult(List listResult) {
        List items = new ArrayList();
        // Either list may be null and is then skipped, so the day can end up with no feeds.
        if (this.feeds != null)
            items.addAll(this.feeds);
        if (listResult != null)
            items.addAll(listResult);
        this.activity.listAdapter.setDayFeeds(date, items);

        this.activity.listView.setSelection(this.activity.listView.getHeaderViewsCount());
    }
}
