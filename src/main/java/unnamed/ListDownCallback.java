/*
 * Handles the reply to a request for later schedule feeds. A successful reply stores the returned
 * time marker, hides the footer loading row when that marker is -1, and buffers the returned items
 * in the activity's future-feed list; a failed reply hides the footer and shows a toast. The
 * buffer is then merged into the adapter, unless the down state is 3, in which case a full refresh
 * runs once the up state is 2. Every reply ends with the down state set to 5, the value the scroll
 * listener checks before starting a past-feed load.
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
 * 拉取日程列表后续数据的回复信息处理
 *
 */
public class ListDownCallback implements ScheduleProtoManager.Callback {
    final ScheduleListActivity activity;

    public ListDownCallback(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int reqeustType, int retCode, String retMsg, Object... args) {
        PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrFFnbS3wuIplImmXUdWlygSZjc3k32WmO1kfIcAGbUG3B57R2sUAiaQg350GyYz5X/7qyTYjP0Zp0H2pwGaiLsEgEbQt2jcXbh");
        Boolean success = false;
        // Success needs request type 1000 and return code 0, with args[0] an Integer, args[1] a
        // Long time marker and args[2] an optional list of ScheduleFeedsData.
        if ((1000 == reqeustType) && (retCode == 0)) {
            if (((Integer) args[0] != null) && ((Long) args[1] != null)) {
                success = true;

                long downTime = ((Long) args[1]).longValue();
                ScheduleListActivity.setDownTime(this.activity, downTime);

                QLog.i(ScheduleListActivity.TAG3, 2, "downTime = " + ScheduleListActivity.getDownTime(this.activity));

                // A marker of -1 switches the footer loading row off.
                if (ScheduleListActivity.getDownTime(this.activity) == -1) {
                    ScheduleListActivity.showFooterLoading(this.activity, false, false);
                }
                // 更新数据
                if ((ArrayList<ScheduleFeedsData>) args[2] != null) {
                    final ArrayList<ScheduleFeedsData> items = (ArrayList<ScheduleFeedsData>) args[2];
                    QLog.i(ScheduleListActivity.TAG3, 2, "down size = " + items.size());
                    for (ScheduleFeedsData feedsItem : items) {
                        ScheduleListActivity.getFutureFeeds(this.activity).add(feedsItem);
                    }
                }
            }
            else {
                DingdongHelper.showTextToast("list Down request data is null!", 0);
            }
        }
        else {
            ScheduleListActivity.showFooterLoading(this.activity, false, false);
            DingdongHelper.showTextToast("list Down fail!", 0);
        }

        // In state 3 nothing is merged and the buffer is not cleared here; the list is rebuilt
        // only when the up side already stands at 2.
        if (ScheduleListActivity.getDownRefreshState(this.activity) == 3) {
            if (ScheduleListActivity.getUpRefreshState(this.activity) == 2) {
                ScheduleListActivity.refreshList(this.activity);
            }
        }
        else {
            if (success) {
                this.activity.adapter.addFeeds(ScheduleListActivity.getFutureFeeds(this.activity));
                this.activity.onFeedsChanged();
            }

            // The buffer is emptied after a merge, and after a failed reply as well, so the next
            // reply starts from an empty list.
            ScheduleListActivity.getFutureFeeds(this.activity).clear();
            this.activity.showListView();
        }

        ScheduleListActivity.setDownRefreshState(this.activity, 5);
    }
}
