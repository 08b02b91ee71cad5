/*
 * Handles the server reply to cancelling a schedule from its detail screen. A success needs
 * request id 1000 and error code 0; it re-enables the delete button, sets the request state to 1,
 * packs the status, feed id, title and concern-uin string into an intent, and finishes with that
 * result. Any other reply sets the state to 0 and shows an error toast, leaving the screen open.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;

public class CancelScheduleCallback implements ScheduleProtoManager.Callback {
    final ScheduleDetailActivity detailActivity;

    public CancelScheduleCallback(ScheduleDetailActivity activity) {
        this.detailActivity = activity;
    }

    @Override
    public void onResult(int reqId, int errorCode, String errorMsg, Object... params) {
        Intent intent;
        if (1000 == reqId && errorCode == 0) {
            // The delete button may be absent, so it is null-checked before being re-enabled.
            if (ScheduleDetailActivity.getDeleteButton(this.detailActivity) != null) {
                ScheduleDetailActivity.getDeleteButton(this.detailActivity).setEnabled(true);
            }
            ScheduleDetailActivity.setRequestState(this.detailActivity, 1);
            intent = new Intent();
            // The status is read back after it is set, so the caller receives 1 here.
            intent.putExtra("schedule_cancel_status_result", ScheduleDetailActivity.getRequestState(this.detailActivity));
            intent.putExtra("schedule_feed_id", this.detailActivity.feedId);
            intent.putExtra("schedule_title", ScheduleDetailActivity.getFeedsData(this.detailActivity).title);
            intent.putExtra("schedule_concern_uin_list_string", ScheduleFeedsData.BuildStringListFromUinArrayList(ScheduleDetailActivity.getFeedsData(this.detailActivity).concernUinList));
            // -1 is the value of Activity.RESULT_OK.
            this.detailActivity.setResult(-1, intent);
            this.detailActivity.finish();
            return;
        }
        ScheduleDetailActivity.setRequestState(this.detailActivity, 0);
        DingdongHelper.showToastText(this.detailActivity.getString(2131559306), 0);
    }
}
