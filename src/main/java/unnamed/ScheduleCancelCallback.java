/*
 * Handles the server's reply to a cancel request from the schedule detail screen. Either way it
 * first re-enables the delete button and shows the mask. A result of 1000 with sub-code 0 marks
 * the request done, hands back a result intent, notifies, reports and closes the screen. Any other
 * result resets the request state to 0 and shows a failure toast.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

public class ScheduleCancelCallback implements ScheduleProtoManager.Callback {

    final ScheduleDetailActivity activity;

    public ScheduleCancelCallback(ScheduleDetailActivity param1) {
        activity = param1;
    }

    public void onResult(int param1, int param2, String param3, Object[] params)
    {
        if (ScheduleDetailActivity.getDeleteButton(this.activity) != null)
            ScheduleDetailActivity.getDeleteButton(this.activity).setEnabled(true);
        ScheduleDetailActivity.invokeSetMaskVisible(this.activity, true);
        if ((1000 == param1) && (param2 == 0)) {
            // Only a schedule with no concerned uins is written to the system calendar, with code
            // 4 and the server time.
            if (ScheduleDetailActivity.getScheduleData(this.activity).concernUinList.size() == 0) {
                long l = NetConnInfoCenter.getServerTimeMillis();
                ScheduleHelper.saveToSystemCalendar(this.activity.feedId, 4, l);
            }
            ScheduleDetailActivity.setRequestState(this.activity, 1);
            Intent localIntent = new Intent();
            // This carries the state of 1 set before it.
            localIntent.putExtra("schedule_cancel_status_result", ScheduleDetailActivity.getRequestState(this.activity));
            localIntent.putExtra("schedule_feed_id", this.activity.feedId);
            localIntent.putExtra("schedule_title", ScheduleDetailActivity.getScheduleData(this.activity).title);
            localIntent.putExtra("schedule_concern_uin_list_string", ScheduleFeedsData.BuildStringListFromUinArrayList(ScheduleDetailActivity.getScheduleData(this.activity).concernUinList));
            // -1 is Activity.RESULT_OK.
            this.activity.setResult(-1, localIntent);
            // The delete broadcast goes out only when the activity's need-update flag is set.
            if (ScheduleDetailActivity.getNeedUpdate(this.activity)) {
                ScheduleDetailActivity.callSendDeleteBroadcast(this.activity);
            }
            // Having concerned uins picks a different toast and adds a second click report.
            if (ScheduleDetailActivity.getScheduleData(this.activity).concernUinList.size() > 0) {
                DingdongHelper.showToast(this.activity.getString(2131362346), 3);
            } else
                DingdongHelper.showToast(this.activity.getString(2131362349), 3);
            ScheduleHelper.reportClickEvent("0X8007E39", 1);
            if (ScheduleDetailActivity.getScheduleData(this.activity).concernUinList.size() > 0) {
                ScheduleHelper.reportClickEvent("0X8007E3D", 1);
            }
            this.activity.finish();
            return;
        }
        ScheduleDetailActivity.setRequestState(this.activity, 0);
        DingdongHelper.showToast(this.activity.getString(2131362331), 0);

    }
}
