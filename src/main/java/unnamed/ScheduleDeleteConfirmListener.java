/*
 * Runs when the user confirms removing a schedule in the dialog opened by
 * ScheduleItemClickListener. On button index 1 it reports the click. While online it looks up the
 * feed at the position the click listener saved and asks the adapter to remove it by feed id;
 * offline it shows a no-network toast.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.util.DingdongHelper;

class ScheduleDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ScheduleItemClickListener listener;

    ScheduleDeleteConfirmListener(ScheduleItemClickListener scheduleItemClickListener) {
        this.listener = scheduleItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 1:
                ScheduleHelper.reportClick("0X800651F", 1);
                if (DingdongNetwork.isNetworkConnected()) {
                    // The row is found through the saved scroll position, so setScrollPosition
                    // must run before this dialog is shown.
                    ScheduleFeedsData feedsData = (ScheduleFeedsData) this.listener.adapter.getItem(ScheduleListAdapter.getScrollPosition(this.listener.adapter));
                    this.listener.adapter.requestRemove(feedsData.feedId);
                    break;
                }
                DingdongHelper.showToast(2131559221, 0);
                break;
            default:
                return;
        }
    }
}
