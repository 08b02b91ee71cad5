/*
 * When the owning contact chooser is editable, opens ApprovalContactManagerActivity for a result.
 * The activity gets the current notifier contacts, packed through toExchangeData under
 * "_data_uuid_", and a fixed title string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sydatra.business.approval.activity.ApprovalContactManagerActivity;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;
import com.sydatra.util.DingdongHelper;

import java.util.ArrayList;

public class ContactChooseContactEditClickListener
	implements View.OnClickListener
{
	final ApprovalContactChooseItemView itemView;

	public ContactChooseContactEditClickListener(ApprovalContactChooseItemView approvalcontactchooseitemview)
	{
		itemView = approvalcontactchooseitemview;
	}

	@Override
	public void onClick(View view)
	{
		if (itemView.checkEditable())
		{
			ArrayList<ApprovalContactChooseItemView.Contact> arraylist = itemView.getNotifierContacts();
			Intent intent = new Intent(itemView.activity, ApprovalContactManagerActivity.class);
			intent.putExtra("_data_uuid_", DingdongHelper.toExchangeData(arraylist));
			intent.putExtra("_title_", "\u5220\u9664\u77E5\u4F1A\u4EBA");
			// Request code 20004 differs from the approver edit's 20003, so the two results can be
			// told apart.
			itemView.activity.startActivityForResult(intent, 20004);
		}
	}
}
