/*
 * Handles the buttons of the action sheet shown for one attachment item: button 0 starts the
 * upload again if the device is online, button 1 removes the attachment. After either succeeds,
 * the view's upload listener, if set, is told via onAttachmentsCleared, and the sheet is dismissed
 * at the end in every case.
 */
package unnamed;

import com.sydatra.R;
import android.view.View;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.sydatra.util.DingdongHelper;
import com.tencent.widget.ActionSheet;

class AttachmentActionSheetListener implements ActionSheet.OnButtonClickListener {
    final AttachmentItemClickListener owner;
    /**
     * Adapter position of the attachment the sheet was opened for; it must still point at that
     * item when a button is pressed.
     */
    final int position;
    final ActionSheet sheet;

    AttachmentActionSheetListener(AttachmentItemClickListener owner, int position, ActionSheet sheet) {
        this.owner = owner;
        this.position = position;
        this.sheet = sheet;
    }

    public void OnClick(View view, int index) {
        // Stays false when offline or for an unknown index, so the listener is notified only after
        // an upload start or a removal.
        boolean shouldUpdate = false;
        switch (index) {
            case 0:
                ApprovalUtil.reportClick("0X80062D8");
                if (DingdongNetwork.isNetworkConnected()) {
                    DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) this.owner.view.attachmentAdapter.getItem(position);
                    ApprovalAttachmentChooseItemView.startUpload(this.owner.view, item);
                    this.owner.view.attachmentAdapter.notifyDataSetChanged();
                    shouldUpdate = true;
                } else {
                    // Offline: nothing is uploaded, only a toast is shown.
                    DingdongHelper.showToastText(this.owner.view.context.getString(R.string.dingdong_wifi_alert_manage), 1);
                }
                break;
            case 1:
                ApprovalUtil.reportClick("0X80062D4");
                ApprovalAttachmentChooseItemView.removeItem(this.owner.view, position);
                shouldUpdate = true;
                break;
            default:
                break;
        }
        if (shouldUpdate && ApprovalAttachmentChooseItemView.getUploadListener(this.owner.view) != null) {
            ApprovalAttachmentChooseItemView.getUploadListener(this.owner.view).onAttachmentsCleared();
        }
        // Runs for every index, including ones the switch ignores.
        sheet.dismiss();
    }
}
