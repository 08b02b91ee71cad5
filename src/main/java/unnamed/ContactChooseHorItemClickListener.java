/*
 * Reacts to a tap in the contact chooser's horizontal list by dispatching select mode 1 to the
 * owning view, only for items of type 1 and only while the view is editable.
 */
package unnamed;

import com.sydatra.business.approval.adapter.ApprovalContactChooseHorListViewAdapter;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;

public class ContactChooseHorItemClickListener
	implements ApprovalContactChooseHorListViewAdapter.onItemClickListener
{
	final ApprovalContactChooseItemView itemView;

	public ContactChooseHorItemClickListener(ApprovalContactChooseItemView approvalcontactchooseitemview)
	{
		itemView = approvalcontactchooseitemview;
	}

	@Override
	public void onItemClick(ApprovalContactChooseHorListViewAdapter.Item item)
	{
		// The loop body always returns, so it acts as an if: any other type, or a read-only view,
		// ends the call.
		while (1 != item.type || !itemView.checkEditable()) 
		{
			return;
		}
		ApprovalContactChooseItemView.dispatchSelect(itemView, 1);
	}
}
