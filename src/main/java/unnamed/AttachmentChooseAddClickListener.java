/*
 * Handles a tap on the add control of an attachment chooser item view, opening the view's file
 * chooser when a new attachment is allowed.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.sydatra.util.DingdongHelper;

public class AttachmentChooseAddClickListener
	implements View.OnClickListener
{
	final ApprovalAttachmentChooseItemView itemView;

	public AttachmentChooseAddClickListener(ApprovalAttachmentChooseItemView approvalattachmentchooseitemview)
	{
		itemView = approvalattachmentchooseitemview;
	}

	@Override
	public void onClick(View view)
	{
		// Five is the cap. A count of 5 or more shows a toast, while a count of 4 still goes on to
		// the editable check and then the chooser.
		if (itemView.attachmentAdapter.getCount() >= 5)
		{
			DingdongHelper.showToastText("\u6700\u591A\u9009\u62E95\u4E2A\u9644\u4EF6", 0);
		}
		else
		{
			if (itemView.checkEditable())
			{
				ApprovalAttachmentChooseItemView.showFileChooser(itemView);
			}
		}
	}
}
