/*
 * Deletes one attachment when the long-press menu item is clicked, using the row position captured
 * by AttachmentItemLongClickListener.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.base.activity.DingdongDingActivity;

class MenuDeleteClickListener implements View.OnClickListener {
	
	final AttachmentItemLongClickListener outer;

	final int position;
	
	MenuDeleteClickListener(AttachmentItemLongClickListener outer, int position) {
		this.outer = outer;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The position is the index captured when the menu opened.
		DingdongDingActivity.deleteAttachment(outer.activity, position);
	}
}
