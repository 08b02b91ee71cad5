/*
 * A callback for schedule protocol requests. It stays silent only when status is 1000 and retCode
 * is 0, and shows the request-failed toast for any other result.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;

public class ScheduleErrorCallback implements ScheduleProtoManager.Callback
{
    final ScheduleDetailActivity activity;

    public ScheduleErrorCallback(ScheduleDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, int retCode, String retMsg, Object... data)
    {
        if ((1000 == status) && (retCode == 0))
            return;
        DingdongHelper.showToastText(this.activity.getString(R.string.schedule_request_failed), 0);
    }
}
