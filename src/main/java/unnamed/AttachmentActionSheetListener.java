package unnamed;

import android.view.View;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.sydatra.util.DingdongHelper;
import com.tencent.widget.ActionSheet;

class AttachmentActionSheetListener implements ActionSheet.OnButtonClickListener {
    final AttachmentItemClickListener owner;
    final int position;
    final ActionSheet sheet;

    AttachmentActionSheetListener(AttachmentItemClickListener owner, int position, ActionSheet sheet) {
        this.owner = owner;
        this.position = position;
        this.sheet = sheet;
    }

    /**
     * Index follows button order: 0 uploads the item at position, 1 removes it, and any other
     * index only closes the sheet.
     */
    public void OnClick(View view, int index) {
        boolean shouldUpdate = false;
        switch (index) {
            case 0:
                ApprovalUtil.report("0X80062D8");
                // Without a network only a toast is shown, and the change listener is not told.
                if (DingdongNetwork.isNetworkAvailable()) {
                    DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) this.owner.view.attachmentAdapter.getItem(position);
                    ApprovalAttachmentChooseItemView.uploadAttachment(this.owner.view, item);
                    // The list is refreshed right after the upload starts, so the row shows its
                    // new state.
                    this.owner.view.attachmentAdapter.notifyDataSetChanged();
                    shouldUpdate = true;
                } else {
                    DingdongHelper.showToast(this.owner.view.context.getString(2131362192), 1);
                }
                break;
            case 1:
                ApprovalUtil.report("0X80062D4");
                ApprovalAttachmentChooseItemView.removeAttachment(this.owner.view, position);
                shouldUpdate = true;
                break;
            default:
                break;
        }
        // The change listener runs only when the attachment list was changed, and only if one is
        // set.
        if (shouldUpdate && ApprovalAttachmentChooseItemView.getAttachmentChangeListener(this.owner.view) != null) {
            ApprovalAttachmentChooseItemView.getAttachmentChangeListener(this.owner.view).onAttachmentChanged();
        }
        // The sheet is dismissed on every path, including unknown indices.
        sheet.dismiss();
    }
}
