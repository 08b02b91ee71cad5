/*
 * Handles clicks on the quit-schedule dialog, the same way the join listener handles its own. The
 * button with which equal to 1 reports its event and calls quitSchedule when the network is
 * available; otherwise it shows a toast. Every other button does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.util.DingdongHelper;

public class QuitScheduleDialogListener
  implements DialogInterface.OnClickListener
{
  public QuitScheduleDialogListener(ScheduleDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    default:
      return;

    case 1:
        ScheduleHelper.reportEvent("0X8006527", 1);
        // The outer check chooses between the two toasts, and the inner one decides whether
        // quitSchedule runs.
        if (DingdongNetwork.isNetworkAvailable())
        {
            if (DingdongNetwork.isNetworkAvailable())
            {
                this.activity.quitSchedule();
                return;
            }
            DingdongHelper.showToast(2131362409, 0);
            return;
        }
        DingdongHelper.showToastText(this.activity.getString(2131362121), 2);
    }
  }
    final ScheduleDetailActivity activity;
}
