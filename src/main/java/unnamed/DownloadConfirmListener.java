/*
 * Dialog callback that starts downloading one attachment when the user confirms, using the item
 * view held by the click handler that created it.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.widget.ApprovalAttachmentRevealItemView;

class DownloadConfirmListener implements DialogInterface.OnClickListener
{
    final AttachmentRevealItemClickListener clickHandler;
    final ApprovalAttachmentRevealItemView.DownloadItem attachmentItem;
    
    DownloadConfirmListener(AttachmentRevealItemClickListener instance1, ApprovalAttachmentRevealItemView.DownloadItem instance2){
        clickHandler = instance1;
        attachmentItem = instance2;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which) {
            // Only a which value of 0 starts the download; every other value is ignored.
            case 0:
                ApprovalAttachmentRevealItemView.startDownload(clickHandler.itemView, attachmentItem);
                break;
            default:
                break;
        }
    }
}
