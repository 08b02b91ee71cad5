/*
 * Handles the two buttons of the quit dialog for one list row. Both buttons report an event with
 * the adapter's page index. Confirming also builds a one-entry FeedIdInfo list from the feed at
 * the stored position and asks the manager to quit it, and the adapter's quitCallback gets the
 * outcome.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;

import cooperation.dingdong.DingdongPluginHelper;

import java.util.ArrayList;

class ConfirmDialogListener
		implements DialogInterface.OnClickListener {
	final FeedItemClickListener outer;
	final int sourceType;
	/**
	 * Adapter position captured when the dialog was built. The feed is looked up by it only on
	 * confirm, so it must still point at the same item then.
	 */
	final int position;

	ConfirmDialogListener(FeedItemClickListener outer, int sourceType, int position) {
		this.outer = outer;
		this.sourceType = sourceType;
		this.position = position;
	}

	// which is 0 when the quit is cancelled and 1 when it is confirmed
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				DingdongPluginHelper.reportEvent(this.sourceType, "0X800648F", outer.adapter.pageIndex);
				break;
			case 1:
				DingdongPluginHelper.reportEvent(this.sourceType, "0X800648E", outer.adapter.pageIndex);
				DingdongFeedsData feed = (DingdongFeedsData) outer.adapter.getItem(this.position);
				DingdongProtoManager concernMgr = (DingdongProtoManager) outer.adapter.activity.getAppInterface().getManager(6);
				// With no manager, nothing is sent and no failure is shown, though the confirm
				// event was already reported.
				if (concernMgr != null) {
					DingdongProtoManager.FeedIdInfo feedIdInfo = new DingdongProtoManager.FeedIdInfo();
					feedIdInfo.sourceType = feed.sourceType;
					feedIdInfo.sourceId = feed.sourceId;
					feedIdInfo.feedId = feed.feedId;
					ArrayList feedIdInfoList = new ArrayList();
					feedIdInfoList.add(feedIdInfo);
					concernMgr.quitDingdong(feedIdInfoList, outer.adapter.quitCallback);
				}
				break;
		}
	}

}
