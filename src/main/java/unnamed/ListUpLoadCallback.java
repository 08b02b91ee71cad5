/*
 * Handles each page of newer schedule feeds for the list screen, mirroring the down callback. A
 * successful reply stores the returned update time as the up cursor, hides the top loader when
 * that cursor is 0, and buffers the feeds in the activity's up list. In up-load state 0 the feeds
 * are announced only if the down load is at state 5. Otherwise the buffer is filtered into the
 * list, the scroll position is kept, and the buffer is cleared. The up-load state is set to 2 at
 * the end of every call.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;

public class ListUpLoadCallback implements ScheduleProtoManager.Callback {
    final ScheduleListActivity listActivity;

    public ListUpLoadCallback(ScheduleListActivity activity) {
        this.listActivity = activity;
    }

    @Override
    public void onResult(int reqId, int errorCode, String errorMsg, Object... params) {
        boolean updated = false;
        if (1000 == reqId && errorCode == 0) {
            // Both params[0] and params[1] must be present; params[1] is the Long cursor and
            // params[2] an optional ArrayList of feeds.
            if (!((Integer) params[0] == null || (Long) params[1] == null)) {
                updated = true;
                long latest_update_time = (Long) params[1];
                ScheduleListActivity.setUpTime(this.listActivity, latest_update_time);
                QLog.i(ScheduleListActivity.TAG2, 2, "upTime = " + ScheduleListActivity.upTimeOf(this.listActivity));
                // An up cursor of 0 hides the top loader, as -1 does for the bottom one.
                if (ScheduleListActivity.upTimeOf(this.listActivity) == 0) {
                    ScheduleListActivity.showTopLoading(this.listActivity, false, false);
                }
                if (params[2] != null) {
                    ArrayList<ScheduleFeedsData> feedArray = (ArrayList<ScheduleFeedsData>) params[2];
                    QLog.i(ScheduleListActivity.TAG2, 2, "up size = " + feedArray.size());
                    Iterator it = feedArray.iterator();
                    while (it.hasNext()) {
                        ScheduleFeedsData feedsData = (ScheduleFeedsData) it.next();
                        ScheduleListActivity.upFeedsOf(this.listActivity).add(feedsData);
                    }
                }
            } else {
                // A reply with missing data also hides the top loader before the toast.
                ScheduleListActivity.showTopLoading(this.listActivity, false, false);
                DingdongHelper.showToastText("list Down request data is null!", 0);
            }
        } else {
            DingdongHelper.showToastText("detail Down fail!", 0);
        }
        // The down callback makes the mirror check, down state 3 with up state 2, so
        // notifyFeedsLoaded runs from whichever reply arrives second.
        if (ScheduleListActivity.upLoadStateOf(this.listActivity) == 0) {
            if (ScheduleListActivity.downLoadStateOf(this.listActivity) == 5) {
                ScheduleListActivity.notifyFeedsLoaded(this.listActivity);
            }
        } else {
            if (updated) {
                // The adapter count is sampled before filtering, so the difference afterwards is
                // the number of rows added.
                int lastItem = this.listActivity.listAdapter.getCount();
                this.listActivity.filterFutureEvents(ScheduleListActivity.upFeedsOf(this.listActivity));
                // Keep the previously visible rows in place after prepending
                int pos = (this.listActivity.listAdapter.getCount() - lastItem) + this.listActivity.listView.getHeaderViewsCount();
                // For example, with 10 rows before, 14 after and one header view, pos is 5. The
                // row that was first before the insert then stays at the top; a pos of 0 leaves
                // the selection alone.
                if (pos > 0) {
                    this.listActivity.listView.setSelection(pos);
                }
                this.listActivity.refreshEmptyState();
            }
            // The buffer is cleared only here; in state 0 it is left for notifyFeedsLoaded.
            ScheduleListActivity.upFeedsOf(this.listActivity).clear();
            this.listActivity.showListView();
        }
        // State 2 is what ListScrollListener checks before requesting older feeds, and what the
        // down callback checks before announcing feeds.
        ScheduleListActivity.changeUpLoadState(this.listActivity, 2);
    }
}
