/*
 * Handles the reply to a quit request. On success, each feedItems entry whose feedId appears in
 * sucfeedsIdList is reported and removed. Otherwise a fixed quit-failed toast is shown and the
 * codes are logged.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.base.adapter.DingdongUinListAdapter;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.DingdongPluginHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class QuitFeedCallback
		implements DingdongProtoManager.QuitDingdongCallback {
	final DingdongUinListAdapter adapter;

	public QuitFeedCallback(DingdongUinListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onQuit(int retCode, int result, String msg, ArrayList<DingdongProtoManager.FeedIdInfo> sucfeedsIdList,
			ArrayList<DingdongProtoManager.FeedIdInfo> failedfeedsIdList) {
		// A null success list is handled like a failure and shows the toast.
		if ((1000 == retCode) && (result == 0) && (sucfeedsIdList != null)) {
			for (int i = 0; i < this.adapter.feedItems.size(); i++) {
				Iterator feednew = sucfeedsIdList.iterator();
				while (feednew.hasNext()) {
					DingdongProtoManager.FeedIdInfo info = (DingdongProtoManager.FeedIdInfo) feednew.next();
					if (!info.feedId.equals(((DingdongFeedsData) this.adapter.feedItems.get(i)).feedId))
						continue;
					DingdongPluginHelper.reportEvent(info.sourceType, "0X8006490", this.adapter.pageIndex);
					this.adapter.feedItems.remove(i);
					// Stepping i back after a removal makes the next pass read the item that
					// shifted into slot i. For example, after removing index 2 of 5, the next
					// check reads the old index 3 at index 2.
					i--;
					this.adapter.notifyDataSetChanged();
					break;
				}
			}

		} else {
			String str = this.adapter.activity.getString(R.string.dingdong_quit_failed);

			DingdongHelper.showToastText(str, 0);
			QLog.e(DingdongUinListAdapter.TAG, 2, "quitCallback  retcode:" + retCode + "result" + result);
		}
	}
}
