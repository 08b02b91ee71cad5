/*
 * Opens a tapped attachment in the file browser: the adapter item at the clicked position is
 * copied into a ForwardFileInfo, which is sent under the "fileinfo" extra in an intent for
 * FileBrowserActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.tencent.mobileqq.filemanager.data.ForwardFileInfo;
import com.tencent.mobileqq.filemanager.fileviewer.FileBrowserActivity;
import com.tencent.widget.AdapterView;

public class AttachmentItemOpenListener implements AdapterView.OnItemClickListener {
    final ApprovalAttachmentChooseItemView view;

    public AttachmentItemOpenListener(ApprovalAttachmentChooseItemView view) {
        this.view = view;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) this.view.attachmentAdapter.getItem(position);
        // When the adapter gives null for the position, the tap is ignored.
        if (item != null) {
            ForwardFileInfo info = new ForwardFileInfo();
            info.setLocalPath(item.localPath);
            info.setType(3);
            info.setFileName(item.name);
            info.setFileSize(item.size);
            info.setSourceType(10000);
            // The intent is built with the application context but started from the view's own
            // context.
            Intent in = new Intent(this.view.context.getApplicationContext(), FileBrowserActivity.class);
            in.putExtra("fileinfo", info);
            this.view.context.startActivity(in);
        }
    }
}
