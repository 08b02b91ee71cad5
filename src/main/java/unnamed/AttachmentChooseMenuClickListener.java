/*
 * Acts on a button chosen in an attachment's action sheet. Button 0 restarts that item's upload
 * and button 1 removes the item. After either change, the view's upload listener, if one is set,
 * receives onAttachmentsCleared, and the sheet is dismissed in every case.
 */
package unnamed;

import android.view.View;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.sydatra.util.DingdongHelper;
import com.tencent.qdui.widget.ActionSheet;

class AttachmentChooseMenuClickListener implements ActionSheet.OnButtonClickListener
{
	final AttachmentItemClickListener parent;
	/**
	 * Adapter position of the attachment the sheet was opened for.
	 */
	final int position;
	final ActionSheet sheet;

	AttachmentChooseMenuClickListener(AttachmentItemClickListener parent, int position, ActionSheet sheet)
	{
		this.parent = parent;
		this.position = position;
		this.sheet = sheet;
	}

	public void OnClick(View view, int which)
	{
		// Set only when the adapter contents changed, so an offline retry or a button value with
		// no case skips the listener.
		boolean isDataChanged = false;
		switch (which)
		{
		case 0:
			ApprovalUtil.reportClick("0X80062D8");
			// The upload restarts only online. Otherwise a toast is shown and the item is left
			// as it was.
			if (DingdongNetwork.isNetworkConnected())
			{
				DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item)this.parent.view.attachmentAdapter.getItem(this.position);
				ApprovalAttachmentChooseItemView.startUpload(this.parent.view, item);
				this.parent.view.attachmentAdapter.notifyDataSetChanged();
				isDataChanged = true;
			}
			else
			{
				DingdongHelper.showToastText(this.parent.view.activity.getString(2131558840), 1);
			}

			break;
		// Case 1 is the last case, so reaching its end acts as a break.
		case 1:
			ApprovalUtil.reportClick("0X80062D4");
			ApprovalAttachmentChooseItemView.removeItem(this.parent.view, this.position);
			isDataChanged = true;
		}
		if (isDataChanged)
		{
			if (ApprovalAttachmentChooseItemView.getUploadListener(this.parent.view) != null)
			{
				ApprovalAttachmentChooseItemView.getUploadListener(this.parent.view).onAttachmentsCleared();
			}

		}
		// The sheet is dismissed for every button value, including ones with no case.
		this.sheet.dismiss();
	}
}
