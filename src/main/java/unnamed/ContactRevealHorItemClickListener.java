/*
 * Forwards an action on a member in the read-only horizontal contact list to the reveal view's
 * item listener as that member's uin. Plain item clicks do nothing.
 */
package unnamed;

import com.sydatra.business.approval.adapter.ApprovalContactRevealHorListViewAdapter;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.sydatra.business.approval.widget.ApprovalContactRevealItemView;

public class ContactRevealHorItemClickListener
	implements ApprovalContactRevealHorListViewAdapter.onItemClickListener
{
	final ApprovalContactRevealItemView itemView;

	public ContactRevealHorItemClickListener(ApprovalContactRevealItemView approvalcontactrevealitemview)
	{
		itemView = approvalcontactrevealitemview;
	}

	@Override
	public void onItemAction(IMember imember)
	{
		// With no item listener set, the action is dropped.
		if (ApprovalContactRevealItemView.getItemListener(itemView) != null)
		{
			ApprovalContactRevealItemView.getItemListener(itemView).onSelect(imember.getUin());
		}
	}

	@Override
	public void onItemClick(IMember imember)
	{
	}
}
