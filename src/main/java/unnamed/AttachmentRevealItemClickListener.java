/*
 * Dispatches actions on a downloadable attachment in a read-only view by operation code. Code 1
 * opens its local copy in FileBrowserActivity. Code 2 starts a download: directly on Wi-Fi, after
 * a confirmation dialog on other networks, and with a toast when offline; it also logs a click.
 * Code 3 cancels the running download through the approval engine and refreshes the list.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.sydatra.R;
import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.widget.ApprovalAttachmentRevealItemView;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.filemanager.data.ForwardFileInfo;
import com.tencent.mobileqq.filemanager.fileviewer.FileBrowserActivity;

public class AttachmentRevealItemClickListener
	implements DingdongAttachmentViewAdapter.OnAttachmentItemClickListener
{
	final ApprovalAttachmentRevealItemView itemView;

	public AttachmentRevealItemClickListener(ApprovalAttachmentRevealItemView approvalattachmentrevealitemview)
	{
		itemView = approvalattachmentrevealitemview;
	}

	@Override
	public void onAction(int index, int operation)
	{
		ApprovalAttachmentRevealItemView.DownloadItem downloaditem = (ApprovalAttachmentRevealItemView.DownloadItem)itemView.attachmentAdapter.getItem(index);
		// A null item at the index turns every operation into a no-op.
		if (downloaditem != null)
		{
			switch(operation)
			{
			case 1:
				ForwardFileInfo forwardfileinfo = new ForwardFileInfo();
				forwardfileinfo.a(downloaditem.localPath);
				forwardfileinfo.d(3);
				forwardfileinfo.d(downloaditem.name);
				forwardfileinfo.d(downloaditem.size);
				forwardfileinfo.b(10000);
				Intent intent = new Intent(itemView.activity.getApplicationContext(), FileBrowserActivity.class);
				intent.putExtra("fileinfo", forwardfileinfo);
				itemView.activity.startActivity(intent);
				break;
			case 2:
				if (DingdongNetwork.isNetworkConnected())
				{
					// When connected but not on Wi-Fi, the user is asked first, and the dialog's
					// listener starts the download only on confirmation.
					if (DingdongNetwork.isWifiConnected())
					{
						ApprovalAttachmentRevealItemView.startDownload(itemView, downloaditem);
					}
					else
					{
						DingdongHelper.showMessageDialog(itemView.context, itemView.context.getString(R.string.approval_download_mobile_network), itemView.context.getString(R.string.approval_dailog_ok), itemView.context.getString(R.string.approval_dailog_cancel), new AttachmentRevealDownloadDialogListener(this, downloaditem), null);
					}
				}
				else
				{
					DingdongHelper.showToastText(itemView.activity.getString(2131558840), 1);
				}
				// The report code depends only on whether the item carries an error message, so
				// retries after a failure are counted apart from first tries. It is logged even
				// when offline or when the dialog is later cancelled.
				if (TextUtils.isEmpty(downloaditem.errMsg))
				{
					ApprovalUtil.reportClick("0X80062D9");
				}
				else
				{
					ApprovalUtil.reportClick("0X80062DA");
				}
				break;
			case 3:
				ApprovalEngine.getInstance(itemView.activity.getAppInterface()).cancelDownload(downloaditem.taskId, downloaditem.detail);
				// The flag is cleared locally right after the cancel request, without waiting for
				// the engine, and the adapter redraws.
				downloaditem.isTransferring = false;
				itemView.attachmentAdapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
