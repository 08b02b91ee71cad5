/*
 * Dispatches taps on the parts of a schedule list row by view id, using the row position stored in
 * the view's tag. The front of the row opens the detail screen, or toggles selection in check
 * mode. The back part asks the adapter to add the feed while online. The delete part saves the
 * position and shows a confirmation dialog whose handler reads that position back.
 */
package unnamed;

import com.sydatra.R;
import android.content.Intent;
import android.view.View;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.util.DingdongHelper;

public class ScheduleItemClickListener implements View.OnClickListener {
    final ScheduleListAdapter adapter;

    public ScheduleItemClickListener(ScheduleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer; -1 means no row, and then the whole click is ignored.
        int position = ((Integer) v.getTag()).intValue();
        if (position != -1) {
            String feedId;
            if (v.getId() == R.id.row_front) {
                ScheduleFeedsData feedData = (ScheduleFeedsData) this.adapter.getItem(position);
                // In check mode a tap toggles the row's selection instead of opening the detail.
                if (this.adapter.checkListener != null) {
                    // Selection changes only while the list view is enabled; otherwise the tap has
                    // no effect.
                    if (this.adapter.activity.listView.isEnabled()) {
                        v.setSelected(this.adapter.checkListener.isCheckable(feedData));
                    }
                    return;
                }
                ScheduleHelper.reportClick("0X8006521", 1);
                // The detail screen is given only the feed id, and request code 1006 identifies
                // its result to the list activity.
                Intent intent = new Intent(this.adapter.activity, ScheduleDetailActivity.class);
                intent.putExtra("schedule_feed_id", feedData.feedId);
                this.adapter.activity.startActivityForResult(intent, 1006);
            }
            // A view has one id, so only one of these separate branches runs per tap.
            if (v.getId() == R.id.row_back) {
                ScheduleHelper.reportClick("0X8006520", 1);
                if (DingdongNetwork.isNetworkConnected()) {
                    feedId = ((ScheduleFeedsData) this.adapter.getItem(position)).feedId;
                    this.adapter.requestAdd(feedId);
                } else {
                    DingdongHelper.showToast(2131559221, 0);
                }
            }
            if (v.getId() == R.id.row_delete) {
                ScheduleHelper.reportClick("0X800651E", 1);
                ScheduleFeedsData feedsData = (ScheduleFeedsData) this.adapter.getItem(position);
                if (DingdongNetwork.isNetworkConnected()) {
                    // The position is saved on the adapter because ScheduleDeleteConfirmListener
                    // reads it back to find the feed.
                    ScheduleListAdapter.setScrollPosition(this.adapter, position);
                    this.adapter.activity.getString(2131559273);
                    String removeTipTxt = this.adapter.activity.getString(2131559311);
                    // A schedule with an empty concern-uin list gets a different warning text.
                    if (feedsData.concernUinList.size() == 0) {
                        removeTipTxt = this.adapter.activity.getString(2131559310);
                    }
                    DingdongHelper.showTitledDialog(this.adapter.activity, removeTipTxt, null, this.adapter.activity.getString(2131559315), this.adapter.activity.getString(2131559314), new ScheduleDeleteConfirmListener(this), null);
                    return;
                }
                DingdongHelper.showToast(2131559221, 0);
            }
        }
    }
}
