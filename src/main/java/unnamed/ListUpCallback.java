/*
 * Handles the reply to a request for earlier schedule feeds, working like the later-feed callback
 * but on the past-feed buffer and the header row. A successful reply stores the time marker, hides
 * the header loading row when it is 0, and appends the returned items to the activity's past-feed
 * list. Unless the up state is 0, the buffer is merged into the adapter and the selection is moved
 * to keep the current rows in view. Every reply ends with the up state set to 2, which the scroll
 * listener checks before starting a future-feed load.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

/**
 * 拉取日程列表先后数据
 *
 */
public class ListUpCallback implements ScheduleProtoManager.Callback {
    final ScheduleListActivity activity;

    public ListUpCallback(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int reqeustType, int retCode, String retMsg, Object... args) {
        PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrFFnbS3wuIplImmXUdWlygSZjc3k32WmO1TZtU0Tpy2MMg2pFJTZjerTKEM6v2/V1Kb/puApt1efOo4iu2fiX/L7KKtQ8cdGwG");
        Boolean success = false;
        if ((1000 == reqeustType) && (retCode == 0)) {
            if (((Integer) args[0] != null) && ((Long) args[1] != null)) {
                success = true;

                final long upTime = ((Long) args[1]).longValue();
                ScheduleListActivity.setUpTime(this.activity, upTime);

                QLog.i(ScheduleListActivity.TAG3, 2, "upTime = " + ScheduleListActivity.getUpTime(this.activity));

                // The up side uses a marker of 0, where the down side uses -1, to switch its
                // loading row off.
                if (ScheduleListActivity.getUpTime(this.activity) == 0) {

                    ScheduleListActivity.showHeaderLoading(this.activity, false, false);
                }

                // 更新数据
                if ((ArrayList<ScheduleFeedsData>) args[2] != null) {
                    final ArrayList<ScheduleFeedsData> items = (ArrayList<ScheduleFeedsData>) args[2];
                    QLog.i(ScheduleListActivity.TAG3, 2, "up size = " + items.size());
                    for (ScheduleFeedsData feedsItem : items) {
                        ScheduleListActivity.getPastFeeds(this.activity).add(feedsItem);
                    }
                }
            }
            else {
                // A successful code with a missing payload also hides the header, so the spinner
                // does not stay on.
                ScheduleListActivity.showHeaderLoading(this.activity, false, false);

                DingdongHelper.showTextToast("list Down request data is null!", 0);
            }
        }
        else {
            DingdongHelper.showTextToast("detail Down fail!", 0);
        }

        // In state 0 nothing is merged and the buffer keeps its items; the whole list is rebuilt
        // only when the down side has already reached state 5.
        if (ScheduleListActivity.getUpRefreshState(this.activity) == 0) {
            if (ScheduleListActivity.getDownRefreshState(this.activity) == 5) {
                ScheduleListActivity.refreshList(this.activity);
            }
        }
        else {
            if (success) {
                int orignCnt = this.activity.adapter.getCount();

                this.activity.adapter.addFeeds(ScheduleListActivity.getPastFeeds(this.activity));

                // The selection moves by the number of rows addFeeds added, plus the value from
                // listView.m(). Example: 20 rows before and 26 after gives diff 6; with m() at 3,
                // row 9 is selected. A sum of 0 or less leaves the selection as it is.
                int diff = this.activity.adapter.getCount() - orignCnt;
                int index = diff + this.activity.listView.m();

                if (index > 0) {
                    this.activity.listView.setSelection(index);
                }
                this.activity.onFeedsChanged();
            }

            ScheduleListActivity.getPastFeeds(this.activity).clear();
            this.activity.showListView();
        }

        ScheduleListActivity.setUpRefreshState(this.activity, 2);
    }
}
