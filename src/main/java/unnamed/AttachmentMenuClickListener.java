package unnamed;

import android.view.View;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;

class AttachmentMenuClickListener implements View.OnClickListener {
    final AttachmentItemLongClickListener owner;
    final int position;

    AttachmentMenuClickListener(AttachmentItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only the menu item id added by AttachmentItemLongClickListener removes the attachment at
        // position; other ids do nothing.
        switch (v.getId()) {
            case 2131304498:
                ApprovalUtil.report("0X80062D4");
                ApprovalAttachmentChooseItemView.removeAttachment(this.owner.view, position);
            default:
        }
    }
}
