/*
 * Handles a click in the schedule list's delete confirmation dialog: only button id 1 acts, and
 * any other value does nothing. It records a click report, then asks the owning listener's adapter
 * to delete the schedule at the adapter's last recorded position when the network is up, or shows
 * the network notice toast otherwise.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.util.DingdongHelper;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ScheduleItemClickListener owner;

    DeleteConfirmListener(ScheduleItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // 确定则删除数据
            case 1:
                // The click is reported before the network check, so it is counted even when no
                // delete request is sent.
                ScheduleHelper.reportClick("0X800651F", 1);
                if (DingdongNetwork.isNetworkAvailable()) {
                    // The row is read at confirm time, so the position from getLastPosition must
                    // still point at the intended row when the dialog is confirmed.
                    final ScheduleFeedsData feedsData = (ScheduleFeedsData) this.owner.adapter.getItem(ScheduleListAdapter.getLastPosition(this.owner.adapter));
                    this.owner.adapter.deleteSchedule(feedsData.feedId);
                }
                else {
                    DingdongHelper.showToast(R.string.notice_network, 0);
                }
                break;

            default:
                break;
        }
    }
}
