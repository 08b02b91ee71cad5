/*
 * Handles the reply to a quit request. On failure, or when no feed info comes back, it shows a
 * toast and logs an error. On success it removes every list item whose feedId appears in the
 * returned info and reports one event per removal.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.base.adapter.DingdongUinListAdapter;
import com.sydatra.business.base.adapter.DingdongUinListAdapter.DingdongFeedsItemData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.manager.DingdongProtoManager.FeedIdInfo;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.DingdongPluginHelper;

import java.util.ArrayList;

    public class UinListQuitCallback implements DingdongProtoManager.QuitDingdongCallback {

    public UinListQuitCallback(DingdongUinListAdapter dingdongUinListAdapter) {
        this.adapter = dingdongUinListAdapter;
    }

    @Override
    public void onQuit(int retCode, int result, String errMsg, ArrayList feedInfoList, ArrayList failedList) {
        if ((1000 != retCode) || (result != 0) || (feedInfoList == null)) {
            DingdongHelper.showToastText(adapter.activity.getString(R.string.dingdong_quit_failed), 0);
            QLog.e(DingdongUinListAdapter.TAG, 2, "quitCallback  retcode:" + retCode + "result" + result);
            return;
        }

        // Each item is compared against each returned entry, so the work grows with the product of
        // both list sizes.
        for (int i = 0; i < adapter.feedItems.size(); i++) {

            for (FeedIdInfo feedIdInfo : (ArrayList<FeedIdInfo>) feedInfoList) {
                if (feedIdInfo.feedId.equals(((DingdongFeedsItemData) adapter.feedItems.get(i)).feedId)) {
                    DingdongPluginHelper.reportEvent(feedIdInfo.sourceType, "0X8006490", adapter.pageIndex);
                    adapter.feedItems.remove(i);
                    // Stepping i back makes the next pass check the item that slid into this slot.
                    // The break stops comparing an item that is already removed.
                    i--;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        return;
    }

    final DingdongUinListAdapter adapter;
}
