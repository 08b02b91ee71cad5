/*
 * Handles item actions in the contact manager list. For one specific action id, the contact at the
 * tapped position is taken out of the adapter and added to the activity's selected contacts. Every
 * other action is ignored.
 */
package unnamed;

import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;
import com.sydatra.business.approval.activity.ApprovalContactManagerActivity;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;

public class ContactManagerClickListener implements DingdongMemberManagerAdapterViewHolder.OnClickListener {
	final ApprovalContactManagerActivity activity;
	
	public ContactManagerClickListener(ApprovalContactManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemAction(DingdongMemberManagerAdapterViewHolder vh, int actiontype, int position) {
		if (2131364036 == actiontype) {
			// The adapter is reached through the activity's static accessor, and the item is cast
			// to Contact.
			ApprovalContactChooseItemView.Contact contact = (ApprovalContactChooseItemView.Contact) ApprovalContactManagerActivity.getAdapter(this.activity).getItem(position);
			// A null item skips both steps, so nothing is removed without also being added.
			if (contact != null) {
				ApprovalContactManagerActivity.getAdapter(this.activity).removeContact(contact);
				ApprovalContactManagerActivity.getSelectedContacts(this.activity).add(contact);
			}
		}
	}
}
