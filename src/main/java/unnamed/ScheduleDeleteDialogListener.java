/*
 * Acts on a dialog choice to delete a schedule; only the value 1 does anything. A system schedule
 * is removed locally and the screen closes with a result intent, with no network needed. Any other
 * schedule is reported and, when a network is available, the activity's sendQuitRequest is called;
 * otherwise a toast is shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.util.DingdongHelper;

public class ScheduleDeleteDialogListener
        implements DialogInterface.OnClickListener {

    final ScheduleDetailActivity activity;

    public ScheduleDeleteDialogListener(ScheduleDetailActivity param1) {
        activity = param1;
    }

    public void onClick(DialogInterface param1, int param2)
    {
        switch (param2)
        {
            case 1:
                if (this.activity.isSystem)
                {
                    ScheduleHelper.deleteSystemSchedule(this.activity.getIntent().getStringExtra("EVENT_ID"), ScheduleDetailActivity.getScheduleData(this.activity).isSystemRepeat, ScheduleDetailActivity.getScheduleData(this.activity).beginTime);
                    Intent localIntent = new Intent();
                    // Under the delete key, status 1 plus the system flag tell the caller which
                    // entry to drop; the system id is the feed id.
                    localIntent.putExtra("schedule_del_status_result", 1);
                    localIntent.putExtra("schedule_feed_id", this.activity.feedId);
                    localIntent.putExtra("schedule_is_system", true);
                    localIntent.putExtra("schedule_system_id", this.activity.feedId);
                    // -1 is Activity.RESULT_OK, and the result is set before finish so the caller
                    // receives it.
                    this.activity.setResult(-1, localIntent);
                    DingdongHelper.showToast(this.activity.getString(2131362348), 3);
                    ScheduleHelper.reportClickEvent("0X8007E3A", 1);
                    this.activity.finish();
                    return;
                }
                ScheduleHelper.reportScheduleClick("0X8006527", 1);
                if (DingdongNetwork.isNetworkAvailable()) {
                    if (DingdongNetwork.isNetworkAvailable())
                        this.activity.sendQuitRequest();
                    else {
                        DingdongHelper.showToastRes(2131362246, 0);
                    }
                } else
                    DingdongHelper.showToast(this.activity.getString(2131361956), 2);
                break;
            default:
                break;
        }

    }
}
