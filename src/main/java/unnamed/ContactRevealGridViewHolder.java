/*
 * Plain holder for the avatar and display-name views of one reveal grid cell, keeping a reference
 * to its adapter; it has no behaviour of its own.
 */
package unnamed;

import android.widget.ImageView;

import com.sydatra.business.approval.adapter.ApprovalContactRevealGridViewAdapter;
import com.sydatra.business.approval.widget.ApprovalDisplayNameView;

public class ContactRevealGridViewHolder {
	public ImageView avatar;
	public ApprovalDisplayNameView nameView;
	final ApprovalContactRevealGridViewAdapter adapter;

	public ContactRevealGridViewHolder(
			ApprovalContactRevealGridViewAdapter adapter) {
		this.adapter = adapter;
	}
}
