package unnamed;

import com.sydatra.R;
import android.content.DialogInterface;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.util.DingdongHelper;

/**
 * Handles the join confirmation dialog.
 */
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
        // Only which 1 continues; every other button returns without doing anything.
        switch (which)
        {
            default:
                return;
            case 1:
        }
        // The event is reported before the network check, so offline taps are counted too.
        ScheduleHelper.reportEvent("0X8006525", 1);
        if (DingdongNetwork.isNetworkConnected())
        {
            if (DingdongNetwork.isNetworkConnected())
            {
                this.activity.joinSchedule();
                return;
            }
            DingdongHelper.showToast(R.string.schedule_network_error, 0);
            return;
        }
        DingdongHelper.showToastText(this.activity.getString(R.string.schedule_no_network), 2);
    }
}
