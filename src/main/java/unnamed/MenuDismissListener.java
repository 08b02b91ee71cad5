/*
 * Clears the pressed and selected state that AttachmentItemLongClickListener put on an attachment
 * row when its bubble menu closes.
 */
package unnamed;

import android.view.View;

import com.tencent.widget.BubblePopupWindow;

class MenuDismissListener implements BubblePopupWindow.OnDismissListener {
	
	final AttachmentItemLongClickListener outer;

	final View view;
	
	MenuDismissListener(AttachmentItemLongClickListener outer, View view) {
		this.outer = outer;
		this.view = view;
	}
	
	@Override
	public void a() {
		// Runs on every close, whether or not an item was picked.
		view.setPressed(false);
		view.setSelected(false);
	}
}
