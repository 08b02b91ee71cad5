/*
 * Restores the long-pressed attachment row when the bubble menu closes, clearing the pressed and
 * selected states that the long-click listener set before the menu appeared.
 */
package unnamed;

import android.view.View;

import com.tencent.widget.BubblePopupWindow;

class AttachmentChoosePopupDismissListener
	implements BubblePopupWindow.OnDismissListener
{
	final AttachmentChooseItemLongClickListener parent;
	final View anchorView;

	AttachmentChoosePopupDismissListener(AttachmentChooseItemLongClickListener approvalattachmentchooseitemlongclicklistener, View view)
	{
		parent = approvalattachmentchooseitemlongclicklistener;
		anchorView = view;
	}

	public void a()
	{
		anchorView.setPressed(false);
		anchorView.setSelected(false);
	}
}
