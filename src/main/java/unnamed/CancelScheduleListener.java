/*
 * Handles a press on a schedule-detail confirmation dialog. Only the button value 1 acts: it
 * records a click report, then asks the activity to delete the schedule if the network is
 * reachable, or shows a toast if it is not.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class CancelScheduleListener implements DialogInterface.OnClickListener{
    final ScheduleDetailActivity activity;
    public CancelScheduleListener(ScheduleDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrF8tm93rJArwdH4usgcPcdSOxoCaWWjL8nmMwlkJDEc46lY7/+qdct56DLNs2FGSiYo60COPcftunHyBKIbQQzuSNE/enm7+EpUs90b9rmIIvVNMmdYy/Tiu0SL8sUNAAZfyjI/gJ5bRnidWJ6pSOU6H8oyP4CeW0ZVOyoXqGGurmkWGK/MiU33Ja8SBkMTJFVJsGp67IpLQ4=");
        // Any `which` value other than 1 falls to default and does nothing. The dialog's own
        // handling of the press is left to the platform.
        switch (which){
            case 1:
                // The report is sent before the network check, so the press is counted even when
                // no deletion is attempted.
                ScheduleHelper.reportClick("0X8006525", 1);
                if (DingdongNetwork.isNetworkAvailable()){
                    if (DingdongNetwork.isNetworkAvailable()) {
                        activity.deleteSchedule();
                    } else {
                        DingdongHelper.showToastById(2131362573, 0);
                    }
                } else {
                    // When offline nothing is deleted. The activity resolves the string resource
                    // and the toast is shown with duration argument 1.
                    DingdongHelper.showToast(activity.getString(2131362192), 1);
                }
                break;
            default:
                break;
        }
    }
}
