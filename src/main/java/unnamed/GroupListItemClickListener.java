/*
 * Handles taps on parts of a group list row. One view id opens the feed's detail screen, and
 * another deletes the feed on the server. The row position comes from the tapped view's tag, and
 * the feed data from the adapter at that position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.business.base.adapter.DingdongGroupListAdapter;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;

import cooperation.dingdong.DingdongPluginHelper;

public class GroupListItemClickListener implements View.OnClickListener {
    final DingdongGroupListAdapter adapter;

    public GroupListItemClickListener(DingdongGroupListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold an Integer position, since a missing tag would throw on unboxing. A
        // value of -1 means no row, and the tap is ignored.
        int position = ((Integer) view.getTag()).intValue();
        if (position != -1) {
            // The detail screen receives the feed id, source id and source type, with 3 as the
            // _from_ value.
            if (view.getId() == 2131364048) {
                DingdongFeedsData item = (DingdongFeedsData) this.adapter.getItem(position);
                Intent intent = new Intent(this.adapter.activity, DingdongDetailActivity.class);
                intent.putExtra("_feed_id_", item.feedId);
                intent.putExtra("_src_code_", item.sourceId);
                intent.putExtra("_src_type_", item.sourceType);
                intent.putExtra("_from_", 3);
                this.adapter.activity.startActivity(intent);
            }

            // This id is checked with a separate if rather than an else, and a view matching
            // neither id does nothing.
            if (view.getId() == 2131364058) {
                DingdongFeedsData item = (DingdongFeedsData) this.adapter.getItem(position);
                // Deleting needs a network, otherwise a toast is shown. The reply goes to the
                // adapter's callback, which finds the row again by feed id.
                if (DingdongNetwork.isNetworkConnected()) {
                    DingdongProtoManager manager = (DingdongProtoManager) this.adapter.activity.getAppInterface().getManager(6);
                    // Without the manager the delete is skipped without a report or a toast.
                    if (manager != null) {
                        DingdongPluginHelper.report(item.sourceType, "0X8005EC0", 0);
                        manager.deleteFeed(item.sourceId, item.sourceType, item.feedId, this.adapter.addOrDelFeedCallback);
                    }
                } else {
                    DingdongHelper.showToast(2131559221, 0);
                }
            }
        }

    }
}
