/*
 * Clears the owning base item view's background on any click; the clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.widget.ApprovalBaseItemView;

public class BaseItemViewClickListener
	implements View.OnClickListener
{
	final ApprovalBaseItemView itemView;

	public BaseItemViewClickListener(ApprovalBaseItemView approvalbaseitemview)
	{
		itemView = approvalbaseitemview;
	}

	@Override
	public void onClick(View view)
	{
		itemView.clearBackground();
	}
}
