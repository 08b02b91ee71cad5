/*
 * Handles the reply to deleting a feed from the group list. On success the feed's row is removed
 * and the list redrawn. On failure an error toast is shown and the codes are logged.
 */
package unnamed;

import com.sydatra.business.base.adapter.DingdongGroupListAdapter;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

public class GroupListAdapterDelFeedCallback implements DingdongProtoManager.AddOrDelFeedCallback {
    final DingdongGroupListAdapter adapter;

    public GroupListAdapterDelFeedCallback(DingdongGroupListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFeedChanged(int resultCode, int result, String errMsg, String feedId) {
        // The row is found by feed id rather than by a stored position. If the feed is no longer
        // listed (-1), the reply is dropped entirely, including the error toast.
        int position = this.adapter.indexOfFeed(feedId);
        if (-1 != position) {
            String text;
            if (1000 == resultCode && result == 0) {
                this.adapter.items.remove(position);
                this.adapter.notifyDataSetChanged();
            } else {
                // Result 68 formats the message with the status string for the row's source type,
                // 85 has its own message, and other codes get the generic one.
                if (result == 68) {
                    DingdongGroupListAdapter.DingdongFeedsItemData item = (DingdongGroupListAdapter.DingdongFeedsItemData) this.adapter.getItem(position);
                    text = this.adapter.activity.getString(2131559172, new Object[]{DingdongHelper.getStatusString(item.sourceType)});
                } else if (result == 85) {
                    text = this.adapter.activity.getString(2131559171);
                } else {
                    text = this.adapter.activity.getString(2131559220);
                }

                DingdongHelper.showToastText(text, 0);
                QLog.e(DingdongGroupListAdapter.TAG, 2, "delCallBack  retcode:" + resultCode + "result" + result);
            }
        }

    }
}
