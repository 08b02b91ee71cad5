/*
 * Click handler for the delete entry of the popup menu shown on an attachment long press; it
 * reports the click and removes the attachment at the captured position.
 */
package unnamed;

import com.sydatra.R;
import android.view.View;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;

class AttachmentMenuClickListener implements View.OnClickListener {
    final AttachmentChooseItemLongClickListener owner;
    /**
     * Position captured when the menu was opened; removal uses it as-is, so it must still match
     * the item.
     */
    final int position;

    AttachmentMenuClickListener(AttachmentChooseItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only the menu item id added by AttachmentChooseItemLongClickListener removes the attachment at
        // position; other ids do nothing.
        switch (v.getId()) {
            case R.id.delete:
                ApprovalUtil.reportClick("0X80062D4");
                ApprovalAttachmentChooseItemView.removeItem(this.owner.itemView, position);
            default:
        }
    }
}
