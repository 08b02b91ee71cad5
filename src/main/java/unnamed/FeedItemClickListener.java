/*
 * Dispatches clicks on the views of one feed row, whose tag holds its adapter position. The more
 * view opens the detail activity, the read/ignore button sends a setFeedsState request, the delete
 * button calls deleteFeed, and the quit button opens a confirmation dialog handled by
 * ConfirmDialogListener. The network actions check connectivity first and show an error toast when
 * offline. Their results arrive later through the callbacks held by the adapter.
 */
package unnamed;

import com.sydatra.R;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.business.base.adapter.DingdongUinListAdapter;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;

import cooperation.dingdong.DingdongPluginHelper;

import java.util.ArrayList;

public class FeedItemClickListener
		implements View.OnClickListener {
	final DingdongUinListAdapter adapter;

	public FeedItemClickListener(DingdongUinListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = ((Integer) v.getTag()).intValue();
		// A position of -1 ends handling before any lookup, so getItem is never called with it.
		if (position == -1) {
			return;
		}
		// Views are matched by id in this order; a view with none of these ids does nothing.
		if (v.getId() == R.id.dingdong_feed_more) {
			Intent intent;
			DingdongFeedsData feed = (DingdongFeedsData) adapter.getItem(position);
			intent = new Intent(adapter.activity, DingdongDetailActivity.class);
			// The extras give the detail screen the feed key, the current page index as the entry
			// source and a fixed from value of 2.
			intent.putExtra("_feed_id_", feed.feedId);
			intent.putExtra("_src_code_", feed.sourceId);
			intent.putExtra("_src_type_", feed.sourceType);
			intent.putExtra("_enter_src_type_", adapter.pageIndex);
			intent.putExtra("_from_", 2);
			adapter.activity.startActivity(intent);
		} else if (v.getId() == R.id.ReadOrIgnore_button) {
			if (DingdongNetwork.isNetworkConnected()) {
				DingdongFeedsData feed = (DingdongFeedsData) adapter.getItem(position);
				DingdongProtoManager protoMgr = (DingdongProtoManager) adapter.activity.getAppInterface().getManager(6);
				if (protoMgr != null) {
					ArrayList feedIds = new ArrayList();
					feedIds.add(feed.feedId);
					// stateIgnoreFlag picks the request. A value of 0 sends state 3 with
					// setFeedsReadCallback, and any other value sends state 4 with
					// setFeedsIgnoreCallback, each after its own report event.
					if (feed.stateIgnoreFlag == 0) {
						DingdongPluginHelper.reportEvent(feed.sourceType, "0X8005EBB", adapter.pageIndex);
						protoMgr.setFeedsState(feed.sourceId, feed.sourceType, 3, feedIds,
								adapter.setFeedsReadCallback);
					} else {
						DingdongPluginHelper.reportEvent(feed.sourceType, "0X8005EBD", adapter.pageIndex);
						protoMgr.setFeedsState(feed.sourceId, feed.sourceType, 4, feedIds,
								adapter.setFeedsIgnoreCallback);
					}
				}
			} else {
				DingdongHelper.showToast(R.string.dingdong_network_state_error, 0);
			}
		} else if (v.getId() == R.id.Delnew_button) {
			if (DingdongNetwork.isNetworkConnected()) {
				DingdongFeedsData feed = (DingdongFeedsData) adapter.getItem(position);
				DingdongProtoManager concernMgr = (DingdongProtoManager) adapter.activity.getAppInterface().getManager(6);
				if (concernMgr != null) {
					DingdongPluginHelper.reportEvent(feed.sourceType, "0X8005EBC", adapter.pageIndex);
					concernMgr.deleteFeed(feed.sourceId, feed.sourceType, feed.feedId, adapter.addOrDelFeedCallback);
				}
			} else {
				DingdongHelper.showToast(R.string.dingdong_network_state_error, 0);
			}
		} else if (v.getId() == R.id.quit_button) {
			DingdongFeedsData feed = (DingdongFeedsData) adapter.getItem(position);
			// Unlike the other buttons, the quit event is reported before the connectivity check,
			// so it is reported even when offline.
			DingdongPluginHelper.reportEvent(feed.sourceType, "0X800648D", adapter.pageIndex);
			if (DingdongNetwork.isNetworkConnected()) {
				// One listener serves both dialog buttons. It keeps the position, not the feed,
				// and reads the item again on confirm.
				DialogInterface.OnClickListener confirmListener = new ConfirmDialogListener(this, feed.sourceType,
						position);
				QQCustomDialog confirmDialog = DialogUtil.createCustomDialog(adapter.activity, 230);
				confirmDialog.setMessage(adapter.activity.getString(R.string.dingdong_quit_dialog));
				confirmDialog.setNegativeButton(R.string.dingdong_quit_cancel, confirmListener);
				confirmDialog.setPositiveButton(R.string.dingdong_quit_confirm, confirmListener);
				confirmDialog.show();
			} else {
				DingdongHelper.showToast(R.string.dingdong_network_state_error, 0);
			}
		}
	}
}
