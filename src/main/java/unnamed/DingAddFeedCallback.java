/*
 * Handles the server reply to creating a ding feed from the ding activity. On success it stores
 * attachment local paths against the new feed id, builds a short brief of the typed text and sends
 * it in a bundle to the IPC manager. On failure it shows an error toast and restores the send
 * button. All state read or written, such as the sending flag, adapters and views, belongs to the
 * activity passed in.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.business.base.activity.DingdongDingActivity;
import com.sydatra.manager.DingdongDataProxyManager;
import com.sydatra.manager.DingdongIpcManager;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import java.util.Iterator;

import cooperation.dingdong.DingdongPluginHelper;

public class DingAddFeedCallback implements DingdongProtoManager.AddOrDelFeedCallback {
    final DingdongDingActivity activity;

    public DingAddFeedCallback(DingdongDingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedChanged(int retCode, int result, String errMsg, String parentId) {
        // The sending flag is cleared before either branch runs, so every reply, good or bad,
        // leaves the activity out of the sending state.
        DingdongDingActivity.setSending(this.activity, false);
        String text;
        // Only retCode 1000 together with result 0 counts as success. Any other pair, including
        // retCode 1000 with a nonzero result, takes the error branch.
        if (1000 == retCode && result == 0) {
            DingdongPluginHelper.report(DingdongDingActivity.getSourceType(this.activity), "0X8005EAE", DingdongDingActivity.getOriginalFrom(this.activity));
            // Each attachment's file id and local path are stored against parentId, the id of the
            // newly created feed. The attachment report is sent once, after the loop.
            if (DingdongDingActivity.getAttachmentAdapter(this.activity).getCount() > 0) {
                DingdongDataProxyManager manager = (DingdongDataProxyManager) this.activity.getAppInterface().getManager(10);
                Iterator iterator = DingdongDingActivity.getAttachmentAdapter(this.activity).getItemList().iterator();

                while(iterator.hasNext()) {
                    DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) iterator.next();
                    manager.updateSingleFeedAttachPath(DingdongDingActivity.getSourceId(this.activity), DingdongDingActivity.getSourceType(this.activity), parentId, item.fileId, item.localPath, null);
                }

                DingdongPluginHelper.report(DingdongDingActivity.getSourceType(this.activity), "0X8005EA3", DingdongDingActivity.getOriginalFrom(this.activity));
            }

            text = DingdongDingActivity.getContentEdit(this.activity).getText().toString().trim();
            String concernUins = DingdongDingActivity.getMemberAdapter(this.activity).joinUins('|');
            String brief;
            // Texts longer than 30 characters are cut to 27 plus three dots, giving exactly 30. A
            // 35-character text becomes its first 27 characters followed by "...", while a
            // 30-character text is kept whole.
            if (text.length() > 30) {
                brief = text.substring(0, 27) + "...";
            } else {
                brief = text;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("_inner_cmd_", 1);
            bundle.putInt("_attachment_count", DingdongDingActivity.getAttachmentAdapter(this.activity).getCount());
            bundle.putInt("_source_type_", DingdongDingActivity.getSourceType(this.activity));
            bundle.putString("_source_id_", DingdongDingActivity.getSourceId(this.activity));
            bundle.putString("_feed_id_", parentId);
            bundle.putString("_from_uin_", this.activity.getAppInterface().getCurrentAccount());
            bundle.putString("_feed_brief_", brief);
            bundle.putString("_concern_uin_list_str_", concernUins);
            // The bundle goes out with a 2000 ms timeout, and the activity's IPC callback receives
            // the reply.
            boolean sent = ((DingdongIpcManager) this.activity.getAppInterface().getManager(2)).sendAsync(bundle, 2000L, DingdongDingActivity.getIpcCallback(this.activity));
            // A false return marks the activity finished and closes it at once, which are the same
            // two calls DingIpcCallback makes when a reply arrives.
            if (!sent) {
                QLog.e("DingdongBaseActivity", 1, "ipcManager.sendAsync error.");
                DingdongDingActivity.setFinished(this.activity, true);
                this.activity.finish();
                return;
            }
        } else {
            // The toast text is picked by result code. 68 formats a message with the status string
            // for the source type, 65 and 66 each have their own message, and any other value gets
            // the generic one.
            if (result == 68) {
                text = this.activity.getString(2131559152, new Object[]{DingdongHelper.getStatusString(DingdongDingActivity.getSourceType(this.activity))});
            } else if (result == 66) {
                text = this.activity.getString(2131559154);
            } else if (result == 65) {
                text = this.activity.getString(2131559153);
            } else {
                text = this.activity.getString(2131559126);
            }

            DingdongHelper.showToastText(text, 1);
            // Visibility 8 (View.GONE) hides the progress view. The button's label is then reset
            // and the button re-enabled, so the feed can be sent again.
            DingdongDingActivity.getProgressView(this.activity).setVisibility(8);
            DingdongDingActivity.getSendButton(this.activity).setText(this.activity.getString(2131559147));
            DingdongDingActivity.getSendButton(this.activity).setEnabled(true);
            String message = "create error -> retCode[" + retCode + "],result[" + result + "],errMsg[" + errMsg + "].";
            DingdongHelper.doNothing(message, 1);
            QLog.e("DingdongBaseActivity", 1, message);
        }
    }
}
