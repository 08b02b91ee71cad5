/*
 * Reacts to the confirm dialog for cancelling a schedule. When button index 1 is pressed, it
 * reports the click and then either shows a no-network toast or asks the detail activity to run
 * deleteSchedule. Other buttons do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.util.DingdongHelper;

public class CancelScheduleDialogListener implements DialogInterface.OnClickListener {
    final ScheduleDetailActivity detailActivity;

    public CancelScheduleDialogListener(ScheduleDetailActivity activity) {
        this.detailActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 1:
                ScheduleHelper.reportClick("0X8006525", 1);
                // Connectivity is checked first, so deleteSchedule is reached only while
                // isNetworkConnected returns true.
                if (!DingdongNetwork.isNetworkConnected()) {
                    DingdongHelper.showToastText(this.detailActivity.getString(2131558840), 1);
                } else if (DingdongNetwork.isNetworkConnected()) {
                    this.detailActivity.deleteSchedule();
                } else {
                    DingdongHelper.showToast(2131559221, 0);
                }
            default:
        }
    }
}
