/*
 * When the owning contact chooser is editable, opens ApprovalContactManagerActivity for a result.
 * The activity gets the current approver contacts, packed through toExchangeData under
 * "_data_uuid_", and a fixed title string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sydatra.business.approval.activity.ApprovalContactManagerActivity;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;
import com.sydatra.util.DingdongHelper;

import java.util.ArrayList;

public class ContactChooseApproverEditClickListener
	implements View.OnClickListener
{
	final ApprovalContactChooseItemView itemView;

	public ContactChooseApproverEditClickListener(ApprovalContactChooseItemView approvalcontactchooseitemview)
	{
		itemView = approvalcontactchooseitemview;
	}

	@Override
	public void onClick(View view)
	{
		if (itemView.checkEditable())
		{
			ArrayList<ApprovalContactChooseItemView.Contact> arraylist = itemView.getApproverContacts();
			Intent intent = new Intent(itemView.activity, ApprovalContactManagerActivity.class);
			intent.putExtra("_data_uuid_", DingdongHelper.toExchangeData(arraylist));
			intent.putExtra("_title_", "\u5220\u9664\u5BA1\u6279\u4EBA");
			// Request code 20003 differs from the notifier edit's 20004, so the two results can be
			// told apart.
			itemView.activity.startActivityForResult(intent, 20003);
		}
	}
}
