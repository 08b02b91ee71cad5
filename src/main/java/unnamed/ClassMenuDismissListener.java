/*
 * When the popup it is attached to is dismissed, whether by a pick or by a tap outside, passes
 * false to setTitleArrowUp on the activity.
 */
package unnamed;

import android.widget.PopupWindow;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

public class ClassMenuDismissListener implements PopupWindow.OnDismissListener
{
    final ApprovalSessionsActivity activity;

    public ClassMenuDismissListener(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
        ApprovalSessionsActivity.setTitleArrowUp(this.activity, false);
    }
}
