/*
 * Shows the request-failed toast for any schedule request reply other than result 1000 with
 * sub-code 0; a successful reply does nothing, and the message and extra objects are ignored.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;

public class ScheduleRequestErrorCallback implements ScheduleProtoManager.Callback {
    final ScheduleDetailActivity activity;

    public ScheduleRequestErrorCallback(ScheduleDetailActivity param1) {
        activity = param1;
    }

    public void onResult(int param1, int param2, String param3, Object[] params)
    {
        if ((1000 != param1) || (param2 != 0))
            DingdongHelper.showToastText(this.activity.getString(R.string.schedule_request_failed), 0);
    }
}
