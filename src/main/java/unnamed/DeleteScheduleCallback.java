/*
 * Handles the reply to quitting a schedule from the detail screen. The quit button is re-enabled
 * whatever the outcome. On success the page state becomes 1 and the activity finishes with
 * RESULT_OK and an intent holding that state and the feed id. Otherwise the page state becomes 0
 * and an error toast is shown.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;

public class DeleteScheduleCallback implements ScheduleProtoManager.Callback {
    final ScheduleDetailActivity detailActivity;

    public DeleteScheduleCallback(ScheduleDetailActivity activity) {
        this.detailActivity = activity;
    }

    @Override
    public void onResult(int reqId, int errorCode, String errorMsg, Object... params) {
        // Re-enabling comes before the result check, so the button is usable again after a failure
        // too.
        if (ScheduleDetailActivity.getQuitButton(this.detailActivity) != null) {
            ScheduleDetailActivity.getQuitButton(this.detailActivity).setEnabled(true);
        }
        Intent intent;
        if (1000 == reqId && errorCode == 0) {
            ScheduleDetailActivity.setPageState(this.detailActivity, 1);
            intent = new Intent();
            // Reading the state back yields 1 here, and the caller receives that as the delete
            // status.
            intent.putExtra("schedule_del_status_result", ScheduleDetailActivity.getPageState(this.detailActivity));
            intent.putExtra("schedule_feed_id", this.detailActivity.feedId);
            this.detailActivity.setResult(-1, intent);
            this.detailActivity.finish();
            return;
        }
        ScheduleDetailActivity.setPageState(this.detailActivity, 0);
        DingdongHelper.showToastText(this.detailActivity.getString(2131559305), 0);
    }
}
