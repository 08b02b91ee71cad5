/*
 * Handles the server's reply to a feed delete by updating the adapter's list. On success (retCode
 * 1000 and result 0), the first item whose feedId matches is removed and the view refreshed.
 * Otherwise a toast chosen by the result code is shown and the failure is logged.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.base.adapter.DingdongUinListAdapter;
import com.sydatra.business.base.adapter.DingdongUinListAdapter.DingdongFeedsItemData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

public class UinListDelFeedCallback implements DingdongProtoManager.AddOrDelFeedCallback {

    public UinListDelFeedCallback(DingdongUinListAdapter dingdongUinListAdapter) {
        this.adapter = dingdongUinListAdapter;
    }

    @Override
    public void onFeedChanged(int retCode, int result, String errMsg, String feedsId) {
        if ((1000 == retCode) && (result == 0)) {
            for (int i = 0; i < adapter.feedItems.size(); i++) {
                // equals is called on feedsId, so it must not be null. If no item matches, the
                // list stays as it is.
                if (feedsId.equals(((DingdongFeedsItemData) adapter.feedItems.get(i)).feedId)) {
                    // Returning right after removal stops the loop from walking the shifted list.
                    adapter.feedItems.remove(i);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        } else {
            String message;
            switch (result) {
                case 68:
                    // For result 68 the message names the status text of the feed's source type,
                    // found in the list by feed id.
                    int sourceType = DingdongUinListAdapter.getSourceType(adapter, adapter.feedItems, feedsId);
                    message = adapter.activity.getString(R.string.dingdong_delete_failed, new Object[]{DingdongHelper.getStatusString(sourceType)});
                    break;
                case 85:
                    message = adapter.activity.getString(R.string.dingdong_feed_notexist);
                    break;
                default:
                    message = adapter.activity.getString(R.string.dingdong_set_state_failed);
                    break;
            }
            DingdongHelper.showToastText(message, 0);
            QLog.e(DingdongUinListAdapter.TAG, 2, "delCallBack  retcode:" + retCode + "result" + result);
            return;
        }

    }
    final DingdongUinListAdapter adapter;
}
