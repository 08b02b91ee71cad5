/*
 * Handles the response to a down feed request. It stores the returned downTime, collects returned
 * feeds in the pending buffer, then finishes or keeps loading depending on target and list state.
 * When loading continues, it requests local feeds from just after loadEndTime up to a computed end
 * and moves loadEndTime forward. LoadEarlierResultCallback then merges the pending feeds into the
 * adapter.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class LoadEarlierCallback implements ScheduleProtoManager.Callback {
    final ScheduleListActivity activity;

    public LoadEarlierCallback(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int operation, int result, String message, Object... data) {
        boolean canLoad = false;
        // Only operation 1000 with result 0 counts as success, and data[0] and data[1] must be
        // non-null. data[1] becomes downTime and data[2] holds the feed list. Any other operation
        // or result stops down loading and shows a toast.
        if (1000 == operation && result == 0) {
            if ((Integer) data[0] != null && (Long) data[1] != null) {
                canLoad = true;
                this.activity.downTime = (long) ((Long) data[1]);
                QLog.i(ScheduleListActivity.TAG, 2, "downTime = " + this.activity.downTime);
                // A downTime of -1 turns off down loading; it is also the value that stops later
                // loadDownFeeds calls in the result callbacks.
                if (this.activity.downTime == -1L)
                    this.activity.setDownLoading(false, false);
                if ((ArrayList) data[2] != null) {
                    ArrayList<ScheduleFeedsData> feeds =
                            (ArrayList) data[2];
                    QLog.i(ScheduleListActivity.TAG, 2, "down size = " + feeds.size());

                    for (ScheduleFeedsData feed : feeds) {
                        ScheduleListActivity.getPendingFeeds(this.activity).add(feed);
                    }
                }
            } else {
                DingdongHelper.showToast(("list Down request data is null!"), 0);
            }
        } else {
            this.activity.setDownLoading(false, false);
            DingdongHelper.showToast(("list Down fail!"), 0);
        }

        // With target state 3, no range load starts here: list state 2 finishes loading, and any
        // other list state loads the up feeds instead.
        if (this.activity.getTargetState() == 3) {
            if (this.activity.getListState() == 2) {
                ScheduleListActivity.finishLoadState(this.activity);
            } else {
                this.activity.loadUpFeeds();
            }
        } else {
            if (canLoad) {
                long loadStartTime = this.activity.loadEndTime;

                // The range starts from the beginTime of the last pending feed when any were
                // returned, otherwise from loadEndTime.
                if (ScheduleListActivity.getPendingFeeds(this.activity).size() > 0) {
                    loadStartTime = ((ScheduleFeedsData) ScheduleListActivity.getPendingFeeds(this.activity)
                            .get(ScheduleListActivity.getPendingFeeds(this.activity).size() - 1)).beginTime;
                }

                long loadEndTime;
                // The end is the request end only while downTime is -1 and that end lies after the
                // start; otherwise the end equals the start. Example: start 100 with downTime 500
                // gives end 100; downTime -1 with request end 300 gives end 300.
                if ((this.activity.downTime != -1) || ((loadEndTime = this.activity.getRequestEnd()) <= loadStartTime))
                    loadEndTime = loadStartTime;

                // The lower bound is loadEndTime + 1, which skips the previous end. loadEndTime is
                // reassigned only after this call, so the call still sees the old value.
                ScheduleListActivity.loadFeedsRange(this.activity, this.activity.loadEndTime + 1, loadEndTime, false,
                        new LoadEarlierResultCallback(this));
                this.activity.loadEndTime = loadEndTime;
            } else {
                // A failed response or missing data sets target state 5 instead of loading a
                // range.
                this.activity.setTargetState(5);
            }
            this.activity.updateListState();
        }
    }

}
