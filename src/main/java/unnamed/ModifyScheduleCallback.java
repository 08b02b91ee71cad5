/*
 * Handles the reply to editing a schedule on the new-schedule screen. It sets the loading state to
 * true first. On success it sets modify status 1 and calls finishModify. On failure it shows a
 * toast chosen by error code and sets modify status 2.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;

public class ModifyScheduleCallback implements ScheduleProtoManager.Callback {
    final NewScheduleActivity scheduleActivity;

    public ModifyScheduleCallback(NewScheduleActivity activity) {
        this.scheduleActivity = activity;
    }

    @Override
    public void onResult(int reqId, int errorCode, String errorMsg, Object... params) {
        NewScheduleActivity.setLoadingState(this.scheduleActivity, true);
        if (1000 == reqId && errorCode == 0) {
            NewScheduleActivity.setModifyStatus(this.scheduleActivity, 1);
            this.scheduleActivity.finishModify();
            return;
        }
        // Codes 50 and 52 have their own messages, as in the create callback, and all other codes
        // get a generic one.
        if (50 == errorCode) {
            DingdongHelper.showToastText(this.scheduleActivity.getString(2131559300), 0);
        } else if (52 == errorCode) {
            DingdongHelper.showToastText(this.scheduleActivity.getString(2131559301), 0);
        } else {
            DingdongHelper.showToastText(this.scheduleActivity.getString(2131559299), 0);
        }
        NewScheduleActivity.setModifyStatus(this.scheduleActivity, 2);
    }
}
