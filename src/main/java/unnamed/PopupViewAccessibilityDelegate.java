/*
 * Forwards every accessibility event for a popup view to the default handling except type 32,
 * AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, which is silently dropped.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.widget.ApprovalBasePopupView;

public class PopupViewAccessibilityDelegate extends View.AccessibilityDelegate
{
	final ApprovalBasePopupView popupView;

	public PopupViewAccessibilityDelegate(ApprovalBasePopupView approvalbasepopupview)
	{
		popupView = approvalbasepopupview;
	}

	@Override
	public void sendAccessibilityEvent(View view, int i)
	{
		if (i != 32)
		{
			super.sendAccessibilityEvent(view, i);
		}
	}
}
