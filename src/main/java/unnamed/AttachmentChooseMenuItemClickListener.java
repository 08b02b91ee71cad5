/*
 * Handles a tap in the long-press bubble menu: the entry with the matching view id logs a click
 * and removes the attachment at the stored position from the owning item view.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;

class AttachmentChooseMenuItemClickListener implements View.OnClickListener
{
	final AttachmentChooseItemLongClickListener parent;
	final int position;

	AttachmentChooseMenuItemClickListener(AttachmentChooseItemLongClickListener parent, int position)
	{
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		// Same id as the single entry added by the long-click listener; any other id does nothing.
		case 2131370862:
			ApprovalUtil.reportClick("0X80062D4");
			ApprovalAttachmentChooseItemView.removeItem(this.parent.itemView, this.position);
			break;
		}
	}
}
