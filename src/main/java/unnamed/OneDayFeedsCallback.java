/*
 * Handles the response that names a day to fetch. On success with a timestamp other than -1, it
 * shows progress again and requests that day's schedule, with results going to the activity's
 * dayCallback. The selected date is refreshed on any success; a failure only shows a toast.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

public class OneDayFeedsCallback implements ScheduleProtoManager.Callback {
    final ScheduleListActivity activity;

    public OneDayFeedsCallback(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int operation, int result, String message, Object... data) {
        // Progress is hidden first for every response; only a new day request shows it again.
        this.activity.hideProgress();
        if (1000 == operation && result == 0) {
            long date = ((Long) data[1]);// 时间戳
            if (date != -1) {
                this.activity.showProgress();
                ScheduleProtoManager dayManager = (ScheduleProtoManager) ScheduleListActivity.getAppRuntime(this.activity).getManager(16);
                QLog.i(ScheduleListActivity.TAG, 2, "getOneDayFeeds ,date = " + date);
                // The range runs from the timestamp to ScheduleHelper.endOfDay of it; data[4] is
                // passed on unchanged as the final argument.
                dayManager.getOnceScheduleListByRange(date,
                        ScheduleHelper.endOfDay(date),
                        this.activity.dayCallback,
                        (Boolean) data[4]);
            }
            this.activity.updateSelectedDate(ScheduleListActivity.getSelectedDate(this.activity));
        } else {
            DingdongHelper.showToast(("period data fail!"), 0);
        }
    }
}
