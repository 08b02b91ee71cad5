/*
 * Receives the result of a stored attachment path lookup and, only when that file exists on disk,
 * writes the path into the matching adapter item and refreshes the list held by the attachment
 * view.
 */
package unnamed;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.base.DingdongFile;
import com.sydatra.business.approval.widget.ApprovalAttachmentRevealItemView;
import com.sydatra.manager.DingdongDataProxyManager;

public class AttachmentPathQueryCallback implements DingdongDataProxyManager.QueryFeedAttachPathInDBCallBack
{
    
    final ApprovalAttachmentRevealItemView attachmentView;
    
    public AttachmentPathQueryCallback(ApprovalAttachmentRevealItemView plus_view)
    {
        attachmentView = plus_view;
    }

    @Override
    public void onQueryFeedAttachPath(int paramInt, String plus_path, String plus_name, int plus_size, String plus_md5,
            String plus_taskId)
    {
        if (DingdongFile.fileExists(plus_path)) {
            // The task id selects the row; indexOfFile returning -1 means no row matches, and the
            // result is then dropped.
            int plus_position = attachmentView.attachmentAdapter.indexOfFile(plus_taskId);
            if (-1 != plus_position) {
                DingdongAttachmentViewAdapter.Item plus_item = (DingdongAttachmentViewAdapter.Item)attachmentView.attachmentAdapter.getItem(plus_position);
                plus_item.localPath = plus_path;
                // Redraws the list so the row reflects its new local path.
                attachmentView.attachmentAdapter.notifyDataSetChanged();
            }
        }
    }

}
