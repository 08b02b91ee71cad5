/*
 * Handles the response to an up feed request. It stores upTime, buffers returned feeds in the up
 * list and, unless list state is 0, loads the local range between the last buffered feed and
 * upBoundTime. LoadLaterResultCallback then merges the buffered and local feeds into the adapter.
 * A click event is reported each time that branch runs.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class LoadLaterCallback implements ScheduleProtoManager.Callback {
    final ScheduleListActivity activity;

    public LoadLaterCallback(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int operation, int result, String message, Object... data) {
        boolean canLoad = false;
        if (1000 == operation && result == 0) {
            if ((Integer) data[0] != null && (Long) data[1] != null) {
                canLoad = true;
                this.activity.upTime = (long) ((Long) data[1]);
                QLog.i(ScheduleListActivity.TAG, 2, "upTime = " + this.activity.upTime);
                // An upTime of 0 turns off up loading.
                if (this.activity.upTime == 0L)
                    this.activity.setUpLoading(false, false);
                if ((ArrayList) data[2] != null) {
                    ArrayList<ScheduleFeedsData> feeds =
                            (ArrayList) data[2];
                    QLog.i(ScheduleListActivity.TAG, 2, "up size = " + feeds.size());

                    for (ScheduleFeedsData feed : feeds) {
                        ScheduleListActivity.getUpFeeds(this.activity).add(feed);
                    }
                }
            } else {
                // Missing data stops up loading. A failed operation only shows a toast and leaves
                // the up loading flag as it was.
                this.activity.setUpLoading(false, false);
                DingdongHelper.showToast(("list Down request data is null!"), 0);
            }
        } else {
            DingdongHelper.showToast(("detail Down fail!"), 0);
        }
        // List state 0 ends loading here without a range request.
        if (this.activity.getListState() == 0) {
            ScheduleListActivity.finishLoadState(this.activity);
        } else {
            if (canLoad && ScheduleListActivity.getUpFeeds(this.activity).size() > 0) {
                // The range runs from the last buffered feed's beginTime to one less than
                // upBoundTime, and upBoundTime then moves to that beginTime. Example: beginTime
                // 200 and upBoundTime 500 request 200 to 499 and leave upBoundTime at 200.
                long upLoadEndTime = ((ScheduleFeedsData) ScheduleListActivity.getUpFeeds(this.activity)
                        .get(ScheduleListActivity.getUpFeeds(this.activity).size() - 1)).beginTime;

                long upLoadStartTime = this.activity.upBoundTime;
                ScheduleListActivity.loadFeedsRange(this.activity, upLoadEndTime,
                        upLoadStartTime - 1, false, new LoadLaterResultCallback(this));
                this.activity.upBoundTime = upLoadEndTime;
            } else {
                // With nothing to load, list state is set to 2 directly.
                this.activity.setListState(2);
            }
            ScheduleHelper.reportClickEvent("0X8007E35", 1);
            this.activity.updateListState();
        }
    }


}
