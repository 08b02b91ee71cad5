/*
 * Handles the feed detail's action sheet. Pressing button 0 while online disables the more button
 * and asks DingdongProtoManager to delete the current feed, with activity.addOrDelCallback
 * receiving the result.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qdui.widget.ActionSheet;

public class FeedActionSheetListener implements ActionSheet.OnButtonClickListener {
	
	final DingdongDetailActivity activity;

	final ActionSheet sheet;
	
	public FeedActionSheetListener(DingdongDetailActivity activity, ActionSheet actionSheet) {
		this.activity = activity;
		this.sheet = actionSheet;
	}

	/**
	 * Button 0 deletes the feed, but only online; every other button just closes the sheet.
	 */
	public void OnClick(View v, int rc) {
		switch (rc) {
		case 0:
			if (DingdongNetwork.isNetworkConnected()) {
				// Disabled before the request so the delete cannot be sent twice;
				// FeedRecallCallback turns it back on when a delete fails.
				DingdongDetailActivity.getMoreButton(activity).setEnabled(false);
				((DingdongProtoManager) activity.getAppInterface().getManager(
						6)).deleteFeed(DingdongDetailActivity
						.getSrcCode(activity), DingdongDetailActivity.getSrcType(activity),
						DingdongDetailActivity.getFeedId(activity), activity.addOrDelCallback);
			} else {
				// Offline, only a toast shows and the button stays enabled.
				DingdongHelper.showToastText(
						activity.getString(2131558840),
						Toast.LENGTH_LONG);
			}
		}

		// Runs for every button, including when the network check fails.
		sheet.dismiss();
	}
}
