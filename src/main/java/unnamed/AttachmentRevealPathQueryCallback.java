/*
 * Receives the result of a database lookup for an attachment's local path. When that file exists
 * on disk, it stores the path on the adapter item with the matching file id and refreshes the
 * list.
 */
package unnamed;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.base.DingdongFile;
import com.sydatra.business.approval.widget.ApprovalAttachmentRevealItemView;
import com.sydatra.manager.DingdongDataProxyManager;

public class AttachmentRevealPathQueryCallback
	implements DingdongDataProxyManager.QueryFeedAttachPathInDBCallBack
{
	final ApprovalAttachmentRevealItemView itemView;

	public AttachmentRevealPathQueryCallback(ApprovalAttachmentRevealItemView approvalattachmentrevealitemview)
	{
		itemView = approvalattachmentrevealitemview;
	}

	@Override
	public void onQueryFeedAttachPath(final int resultCode, final String localPath, String s1, int i, String s2, final String fileId)
	{
		// A path that does not point to an existing file is discarded; resultCode and the other
		// unnamed arguments are never consulted.
		if (!DingdongFile.fileExists(localPath))
		{
			return;
		}
		int j = itemView.attachmentAdapter.indexOfFile(fileId);
		// An index of -1 means no adapter item has that file id, so the result is dropped.
		if (-1 == j)
		{
			return;
		}
		else
		{
			((DingdongAttachmentViewAdapter.Item)itemView.attachmentAdapter.getItem(j)).localPath = localPath;
			itemView.attachmentAdapter.notifyDataSetChanged();
		}
	}
}
