/*
 * When the popup it is attached to is dismissed, for any reason, passes false to
 * setAddButtonExpanded, undoing the true that RefreshClickListener passes before opening the
 * create menu.
 */
package unnamed;

import android.widget.PopupWindow;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

public class CreateMenuDismissListener implements PopupWindow.OnDismissListener
{
    final ApprovalSessionsActivity activity;

    public CreateMenuDismissListener(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
        ApprovalSessionsActivity.setAddButtonExpanded(this.activity, false);
    }
}
