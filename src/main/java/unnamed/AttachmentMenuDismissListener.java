/*
 * Dismiss listener for the attachment popup menu that clears the pressed and selected state of the
 * view the menu was anchored to, so it no longer looks highlighted.
 */
package unnamed;

import android.view.View;

import com.tencent.widget.BubblePopupWindow;

class AttachmentMenuDismissListener implements BubblePopupWindow.OnDismissListener {
    final AttachmentItemLongClickListener owner;
    final View anchor;

    AttachmentMenuDismissListener(AttachmentItemLongClickListener owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    public void onDismiss() {
        this.anchor.setPressed(false);
        this.anchor.setSelected(false);
    }
}
