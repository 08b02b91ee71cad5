/*
 * Receives the result of the create-schedule request for the new-schedule screen. It first sets
 * the loading state to true. On success it stores the returned feed id, sets add status 1, reports
 * the event and calls finishAdd. On failure it picks a toast by error code and sets add status 2.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;

public class CreateScheduleCallback implements ScheduleProtoManager.Callback {
    final NewScheduleActivity scheduleActivity;

    public CreateScheduleCallback(NewScheduleActivity activity) {
        this.scheduleActivity = activity;
    }

    @Override
    public void onResult(int reqId, int errorCode, String errorMsg, Object... params) {
        NewScheduleActivity.setLoadingState(this.scheduleActivity, true);
        if (1000 == reqId && errorCode == 0) {
            // params[0] is cast to String, so a success reply must carry the new feed id as its
            // first extra.
            NewScheduleActivity.setFeedId(this.scheduleActivity, (String) params[0]);
            NewScheduleActivity.setAddStatus(this.scheduleActivity, 1);
            ScheduleHelper.reportClick("0X800652F", 1);
            this.scheduleActivity.finishAdd();
            return;
        }
        // Error codes 50 and 52 each get their own message string, and every other failure falls
        // through to a generic one.
        if (50 == errorCode) {
            DingdongHelper.showToastText(this.scheduleActivity.getString(2131559302), 0);
        } else if (52 == errorCode) {
            DingdongHelper.showToastText(this.scheduleActivity.getString(2131559303), 0);
        } else {
            DingdongHelper.showToastText(this.scheduleActivity.getString(2131559304), 0);
        }
        NewScheduleActivity.setAddStatus(this.scheduleActivity, 2);
    }
}
