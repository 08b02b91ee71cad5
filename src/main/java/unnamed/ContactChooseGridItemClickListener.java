/*
 * Reacts to a tap in the contact chooser grid by dispatching select mode 2 to the owning view,
 * only for items of type 0 and only while the view is editable.
 */
package unnamed;

import com.sydatra.business.approval.adapter.ApprovalContactChooseGridViewAdapter;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;

public class ContactChooseGridItemClickListener
	implements ApprovalContactChooseGridViewAdapter.onItemClickListener
{
	final ApprovalContactChooseItemView itemView;

	public ContactChooseGridItemClickListener(ApprovalContactChooseItemView approvalcontactchooseitemview)
	{
		itemView = approvalcontactchooseitemview;
	}

	@Override
	public void onItemClick(ApprovalContactChooseGridViewAdapter.Item item)
	{
		// The loop body always returns, so it acts as an if: any other type, or a read-only view,
		// ends the call.
		while (item.type != 0 || !itemView.checkEditable()) 
		{
			return;
		}
		ApprovalContactChooseItemView.dispatchSelect(itemView, 2);
	}
}
