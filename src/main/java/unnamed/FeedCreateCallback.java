/*
 * Handles the server reply to creating a ding feed, which succeeds only when retCode is 1000 and
 * result is 0. On success, each attachment's local path is recorded against the new feed id, a
 * short summary is sent over IPC in a Bundle, and the activity closes if sendAsync returns false.
 * Any other reply shows a toast chosen by result code, returns the send button to its idle state
 * and logs the reply values.
 */
package unnamed;

import com.sydatra.R;
import android.os.Bundle;
import android.view.View;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.business.base.activity.DingdongDingActivity;
import com.sydatra.manager.DingdongDataProxyManager;
import com.sydatra.manager.DingdongIpcManager;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.DingdongPluginHelper;

import java.util.List;

public class FeedCreateCallback implements DingdongProtoManager.AddOrDelFeedCallback {
	final DingdongDingActivity activity;
	
	public FeedCreateCallback(DingdongDingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFeedChanged(int retCode, int result, String errMsg, String feedId) {
		PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhum/OjKKlKPE0yJobb0VgmEoULjq6Vhq9kB4BvKyiYMhE6HWyR/VqZ54m8Cz9d/adBf+6lMpySQQKjSYXYfqjpoka8UMU2B3Pr");
		// The sending flag is cleared first on both paths, so a failed create leaves the editor
		// able to send again once the button is re-enabled below.
		DingdongDingActivity.setSending(activity, false);
		
		if (1000 == retCode && 0 == result) {
			DingdongPluginHelper.report(DingdongDingActivity.getSourceType(activity), "0X8005EAE", DingdongDingActivity.getOriginalFrom(activity));
			// The attachment updates and their report are skipped when no attachments were added.
			if (DingdongDingActivity.getAttachmentAdapter(activity).getCount() > 0) {
				DingdongDataProxyManager dataProxyManager = (DingdongDataProxyManager) activity.getAppInterface().getManager(10);
				List<DingdongAttachmentViewAdapter.Item> items = DingdongDingActivity.getAttachmentAdapter(activity).getItemList();
				for (DingdongAttachmentViewAdapter.Item item : items) {
					// Each item's file id and local path are stored under the source id, source
					// type and new feed id. The last argument is always null here.
					dataProxyManager.updateSingleFeedAttachPath(DingdongDingActivity.getSourceId(activity), DingdongDingActivity.getSourceType(activity), feedId,
							item.fileId, item.localPath, null);
				}
				DingdongPluginHelper.report(DingdongDingActivity.getSourceType(activity), "0X8005EA3", DingdongDingActivity.getOriginalFrom(activity));
			}
			// The text is trimmed before the length check, so leading or trailing spaces do not
			// count toward the limit.
			String draftText = DingdongDingActivity.getContentEdit(activity).getText().toString().trim();
			String memberList = DingdongDingActivity.getMemberAdapter(activity).joinUins('|');
			
			// Texts longer than 30 characters are cut to 27 plus an ellipsis
			if (draftText.length() > 30) {
				// For example, a 40-character text becomes its first 27 characters plus "...", 30
				// characters in all.
				draftText = draftText.substring(0, 27) + "...";
			}
			Bundle bundle = new Bundle();
			bundle.putInt("_inner_cmd_", 1);
			bundle.putInt("_attachment_count", DingdongDingActivity.getAttachmentAdapter(activity).getCount());
			bundle.putInt("_source_type_", DingdongDingActivity.getSourceType(activity));
			bundle.putString("_source_id_", DingdongDingActivity.getSourceId(activity));
			bundle.putString("_feed_id_", feedId);
			bundle.putString("_from_uin_", activity.getAppInterface().getCurrentAccount());
			bundle.putString("_feed_brief_", draftText);
			bundle.putString("_concern_uin_list_str_", memberList);
			DingdongIpcManager ipcManager = (DingdongIpcManager) activity.getAppInterface().getManager(2);
			// When sendAsync returns false, the feed already exists, so the activity is marked
			// finished and closed rather than left open.
			if (!ipcManager.sendAsync(bundle, 2000L, DingdongDingActivity.getIpcCallback(activity))) {
				QLog.e("DingdongBaseActivity", 1, "ipcManager.sendAsync error.");
				DingdongDingActivity.setFinished(activity, true);
				activity.finish();
			}
		} else {
			String message;
			// Only result codes 65, 66 and 68 get their own message. Any other value, including
			// result 0 with a retCode other than 1000, falls to the unknown-error text.
			switch (result) {
				case 65:
					message = activity.getString(R.string.dingdong_create_error_dup_for_num_exceed);
					break;
				case 66:
					message = activity.getString(R.string.dingdong_create_error_dup_for_dup_content);
					break;
				case 68:
					message = activity.getString(R.string.dingdong_create_error_dup_for_not_joined, new Object[] {DingdongHelper.getStatusString(DingdongDingActivity.getSourceType(activity))});
					break;
				default:
					message = activity.getString(R.string.dingdong_error_unknown);
					break;
			}
			DingdongHelper.showToastText(message, 1);

			DingdongDingActivity.getProgressView(activity).setVisibility(View.GONE);
			DingdongDingActivity.getSendButton(activity).setText(activity.getString(R.string.dingdong_send_text));
			DingdongDingActivity.getSendButton(activity).setEnabled(true);
			String errorMessage = "create error -> retCode[" + retCode + "],result[" + result + "],errMsg[" + errMsg + "].";
			QLog.e("DingdongBaseActivity", 1, errorMessage);
		}
	}
}
