/*
 * On a long press in the attachment list, builds a one-entry custom menu and marks the pressed row
 * selected and pressed. It then hands the row to the bubble menu along with
 * AttachmentChooseMenuItemClickListener, which handles the entry, and
 * AttachmentChoosePopupDismissListener, which clears the row's state.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.tencent.mobileqq.utils.BubbleContextMenu;
import com.tencent.mobileqq.utils.dialogutils.QQCustomMenu;
import com.tencent.widget.AdapterView;

public class AttachmentChooseItemLongClickListener
	implements AdapterView.OnItemLongClickListener
{
	final ApprovalAttachmentChooseItemView itemView;

	public AttachmentChooseItemLongClickListener(ApprovalAttachmentChooseItemView approvalattachmentchooseitemview)
	{
		itemView = approvalattachmentchooseitemview;
	}

	public boolean a(AdapterView<?> adapterview, View view, int index, long l)
	{
		// Long presses from any other adapter view are ignored.
		if (adapterview == itemView.attachmentListView)
		{
			QQCustomMenu qqcustommenu = new QQCustomMenu();
			qqcustommenu.a(2131370862, itemView.context.getString(2131559112));
			view.setSelected(true);
			view.setPressed(true);
			BubbleContextMenu.a(view, qqcustommenu, new AttachmentChooseMenuItemClickListener(this, index), new AttachmentChoosePopupDismissListener(this, view));
		}
		// Returns false whether or not the menu was shown.
		return false;
	}
}
