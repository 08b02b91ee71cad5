/*
 * Fills the detail screen when the schedule fetch returns, showing the content first. On success
 * with a non-null feed in params[0], the data is stored and bound. A null feed or a general
 * failure shows prompt 2, while error codes 49, 43 and 45 show prompt 3.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;

public class ScheduleDetailLoadCallback implements ScheduleProtoManager.Callback {
    final ScheduleDetailActivity detailActivity;

    public ScheduleDetailLoadCallback(ScheduleDetailActivity activity) {
        this.detailActivity = activity;
    }

    @Override
    public void onResult(int reqId, int errorCode, String errorMsg, Object... params) {
        this.detailActivity.showContent();
        ScheduleFeedsData data = null;
        if (1000 == reqId && errorCode == 0) {
            data = (ScheduleFeedsData) params[0];
            if (data != null) {
                ScheduleDetailActivity.setFeedsData(this.detailActivity, data);
                this.detailActivity.bindFeedsData();
                this.detailActivity.showContent();
                this.detailActivity.bindFeedsData();
                return;
            }
            this.detailActivity.showPrompt(2);
        } else if (49 == errorCode || 43 == errorCode || 45 == errorCode) {
            this.detailActivity.showPrompt(3);
        } else {
            this.detailActivity.showPrompt(2);
        }
    }
}
