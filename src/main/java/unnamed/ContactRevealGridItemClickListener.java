/*
 * Supplies a click listener for the read-only contact grid whose onItemClick does nothing, so taps
 * on members there have no effect; the reveal item view is stored but never read.
 */
package unnamed;

import com.sydatra.business.approval.adapter.ApprovalContactRevealGridViewAdapter;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.sydatra.business.approval.widget.ApprovalContactRevealItemView;

public class ContactRevealGridItemClickListener
	implements ApprovalContactRevealGridViewAdapter.onItemClickListener
{
	final ApprovalContactRevealItemView itemView;

	public ContactRevealGridItemClickListener(ApprovalContactRevealItemView approvalcontactrevealitemview)
	{
		itemView = approvalcontactrevealitemview;
	}

	@Override
	public void onItemClick(IMember imember)
	{
	}
}
