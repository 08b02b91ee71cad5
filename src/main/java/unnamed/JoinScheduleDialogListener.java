/*
 * Handles clicks on the join-schedule dialog. Only the button with which equal to 1 does anything:
 * it reports an event and, when the network is available, asks the activity to join the schedule;
 * otherwise it shows a toast built from a string resource.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.util.DingdongHelper;

public class JoinScheduleDialogListener
        implements DialogInterface.OnClickListener
{
    final ScheduleDetailActivity activity;

    public JoinScheduleDialogListener(ScheduleDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Any which value other than 1 returns at once, and case 1 drops out of the switch into
        // the code below.
        switch (which)
        {
            default:
                return;
            case 1:
        }
        ScheduleHelper.reportEvent("0X8006525", 1);
        if (DingdongNetwork.isNetworkAvailable())
        {
            // If availability changes between the two checks, a different toast resource is shown
            // with duration 0.
            if (DingdongNetwork.isNetworkAvailable())
            {
                this.activity.joinSchedule();
                return;
            }
            DingdongHelper.showToast(2131362409, 0);
            return;
        }
        DingdongHelper.showToastText(this.activity.getString(2131362121), 2);
    }
}
