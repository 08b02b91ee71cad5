/*
 * Handles each page of older schedule feeds fetched for the list screen. A successful reply stores
 * the returned create time as the down cursor, hides the bottom loader when that cursor is -1, and
 * buffers the returned feeds in the activity's down list. In down-load state 3 the feeds are
 * announced only if the up load is at state 2. Otherwise the buffer is filtered into the list and
 * cleared. The down-load state is set to 5 at the end of every call.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;

public class ListDownLoadCallback implements ScheduleProtoManager.Callback {
    final ScheduleListActivity listActivity;

    public ListDownLoadCallback(ScheduleListActivity activity) {
        this.listActivity = activity;
    }

    @Override
    public void onResult(int reqId, int errorCode, String errorMsg, Object... params) {
        boolean upDated = false;
        if (1000 == reqId && errorCode == 0) {
            // The reply counts as data only when params[0] and params[1] are both non-null;
            // params[1] is the Long cursor and params[2] an optional ArrayList of feeds.
            if (!((Integer) params[0] == null || (Long) params[1] == null)) {
                upDated = true;
                long latest_create_time = (Long) params[1];
                ScheduleListActivity.setDownTime(this.listActivity, latest_create_time);
                QLog.i(ScheduleListActivity.TAG2, 2, "downTime = " + ScheduleListActivity.downTimeOf(this.listActivity));
                // A down cursor of -1 hides the bottom loader.
                if (ScheduleListActivity.downTimeOf(this.listActivity) == -1) {
                    ScheduleListActivity.showBottomLoading(this.listActivity, false, false);
                }
                if (params[2] != null) {
                    ArrayList<ScheduleFeedsData> feedArray = (ArrayList<ScheduleFeedsData>) params[2];
                    QLog.i(ScheduleListActivity.TAG2, 2, "down size = " + feedArray.size());
                    Iterator it = feedArray.iterator();
                    while (it.hasNext()) {
                        ScheduleFeedsData feedsData = (ScheduleFeedsData) it.next();
                        ScheduleListActivity.downFeedsOf(this.listActivity).add(feedsData);
                    }
                }
            } else {
                DingdongHelper.showToastText("list Down request data is null!", 0);
            }
        } else {
            ScheduleListActivity.showBottomLoading(this.listActivity, false, false);
            DingdongHelper.showToastText("list Down fail!", 0);
        }
        // The up callback makes the mirror check, up state 0 with down state 5. So when the two
        // start at 3 and 0, whichever reply arrives second calls notifyFeedsLoaded.
        if (ScheduleListActivity.downLoadStateOf(this.listActivity) == 3) {
            if (ScheduleListActivity.upLoadStateOf(this.listActivity) == 2) {
                ScheduleListActivity.notifyFeedsLoaded(this.listActivity);
            }
        } else {
            if (upDated) {
                this.listActivity.filterFutureEvents(ScheduleListActivity.downFeedsOf(this.listActivity));
                this.listActivity.refreshEmptyState();
            }
            // The buffer is cleared only on this branch; in state 3 it is left in place.
            ScheduleListActivity.downFeedsOf(this.listActivity).clear();
            this.listActivity.showListView();
        }
        // State 5 is what ListScrollListener checks before requesting newer feeds, and what the up
        // callback checks before announcing feeds.
        ScheduleListActivity.changeDownLoadState(this.listActivity, 5);
    }
}
