/*
 * Dismisses the owning popup view on a click if it is showing; a click while it is hidden does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.widget.ApprovalBasePopupView;

public class PopupViewClickListener
	implements View.OnClickListener
{
	final ApprovalBasePopupView popupView;

	public PopupViewClickListener(ApprovalBasePopupView approvalbasepopupview)
	{
		popupView = approvalbasepopupview;
	}

	@Override
	public void onClick(View view)
	{
		if (popupView.isShowing())
		{
			popupView.dismiss();
		}
	}
}
