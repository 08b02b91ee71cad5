/*
 * Confirms leaving a schedule from its detail screen. On button index 1 it reports the click, then
 * calls quitSchedule if a network connection is reported, or shows a no-network toast if not. Any
 * other button returns without action.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.util.DingdongHelper;

public class DeleteScheduleDialogListener implements DialogInterface.OnClickListener {
    final ScheduleDetailActivity detailActivity;

    public DeleteScheduleDialogListener(ScheduleDetailActivity activity) {
        this.detailActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 1:
                ScheduleHelper.reportClick("0X8006527", 1);
                // quitSchedule is reached only when isNetworkConnected returns true, so no quit is
                // started while offline.
                if (!DingdongNetwork.isNetworkConnected()) {
                    DingdongHelper.showToastText(this.detailActivity.getString(2131558840), 1);
                } else if (DingdongNetwork.isNetworkConnected()) {
                    this.detailActivity.quitSchedule();
                } else {
                    DingdongHelper.showToast(2131559221, 0);
                }
            default:
                return;
        }
    }
}
