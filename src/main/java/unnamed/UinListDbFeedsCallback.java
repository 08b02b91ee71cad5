/*
 * Fills the uin list activity's feed cache from the database before the server is asked. The cache
 * is cleared and refilled with the database rows. requestFeeds is then called in every case, even
 * when the database returned nothing or null.
 */
package unnamed;

import com.sydatra.business.base.activity.DingdongUinListActivity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongDataProxyManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;

public class UinListDbFeedsCallback implements DingdongDataProxyManager.GetDBFeedsListCallback {
    final DingdongUinListActivity activity;

    public UinListDbFeedsCallback(DingdongUinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetDBFeedsList(int retCode, ArrayList<DingdongFeedsData> dingdongList) {
        DingdongUinListActivity.getFeeds(this.activity).clear();
        if (dingdongList != null && dingdongList.size() > 0) {
            // Load mode 0 moves to 1 once database rows exist. Other modes are left alone.
            if (DingdongUinListActivity.getLoadMode(this.activity) == 0) {
                DingdongUinListActivity.setLoadMode(this.activity, 1);
            }

            this.activity.showList();
            Iterator iterator = dingdongList.iterator();

            while(iterator.hasNext()) {
                DingdongFeedsData data = (DingdongFeedsData) iterator.next();
                DingdongUinListActivity.getFeeds(this.activity).add(data);
            }

            // Only load state 1 with requestType 1 puts the cached rows on screen now. Otherwise
            // they wait in the cache, which UinListFeedsCallback passes to mergeFeeds with the
            // server reply.
            if (this.activity.getLoadState() == 1 && this.activity.requestType == 1) {
                this.activity.showList();
                DingdongUinListActivity.getAdapter(this.activity).replaceFeeds(dingdongList, false);
            }
        } else {
            QLog.i(DingdongUinListActivity.TAG, 2, "get no db data");
        }

        this.activity.requestFeeds(dingdongList);
    }
}
