/*
 * Opens a tapped attachment in the file browser: the adapter item at the clicked index supplies
 * its local path, name and size to a ForwardFileInfo, which is passed to FileBrowserActivity as
 * the "fileinfo" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.tencent.mobileqq.filemanager.data.ForwardFileInfo;
import com.tencent.mobileqq.filemanager.fileviewer.FileBrowserActivity;
import com.tencent.widget.AdapterView;

public class AttachmentChooseItemClickListener
	implements AdapterView.OnItemClickListener
{
	final ApprovalAttachmentChooseItemView itemView;

	public AttachmentChooseItemClickListener(ApprovalAttachmentChooseItemView approvalattachmentchooseitemview)
	{
		itemView = approvalattachmentchooseitemview;
	}

	/**
	 * Only the index is used; the adapter view, the row view and the id are ignored.
	 */
	public void a(AdapterView<?> adapterview, View view, int index, long l)
	{
		DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item)itemView.attachmentAdapter.getItem(index);
		// A null item at that index means the tap has no effect.
		if (item != null)
		{
			ForwardFileInfo forwardfileinfo = new ForwardFileInfo();
			forwardfileinfo.a(item.localPath);
			forwardfileinfo.d(3);
			forwardfileinfo.d(item.name);
			forwardfileinfo.d(item.size);
			forwardfileinfo.b(10000);
			// The intent is built on the application context but started from the item view's
			// activity.
			Intent intent = new Intent(itemView.activity.getApplicationContext(), FileBrowserActivity.class);
			intent.putExtra("fileinfo", forwardfileinfo);
			itemView.activity.startActivity(intent);
		}
	}
}
