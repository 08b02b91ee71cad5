/*
 * Reacts to the mobile-network download confirmation dialog, starting the stored attachment's
 * download on the owning reveal item view only when the button value is 0.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.widget.ApprovalAttachmentRevealItemView;

class AttachmentRevealDownloadDialogListener
	implements DialogInterface.OnClickListener
{
	final AttachmentRevealItemClickListener parent;
	final ApprovalAttachmentRevealItemView.DownloadItem item;

	AttachmentRevealDownloadDialogListener(AttachmentRevealItemClickListener approvalattachmentrevealitemclicklistener, ApprovalAttachmentRevealItemView.DownloadItem downloaditem)
	{
		parent = approvalattachmentrevealitemclicklistener;
		item = downloaditem;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		switch (i)
		{
		case 0:
			ApprovalAttachmentRevealItemView.startDownload(parent.itemView, item);
			break;
		// Any other button value, such as the cancel choice, starts nothing.
		default:
			break;
		}
	}
}
