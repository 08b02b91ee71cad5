/*
 * Accessibility delegate for a popup view: its one override drops a single event type before
 * default handling and passes every other type on unchanged.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.widget.ApprovalBasePopupView;

public class PopupAccessibilityDelegate extends View.AccessibilityDelegate
{
    final ApprovalBasePopupView popupView;
    
    public PopupAccessibilityDelegate(ApprovalBasePopupView param0)
    {
        this.popupView = param0;
    }

    // swallows focus events (32), forwards all others
    public void sendAccessibilityEvent(View paramView, int paramInt)
    {
        if (paramInt != 32)
        {
            super.sendAccessibilityEvent(paramView, paramInt);
        }
    }
}
