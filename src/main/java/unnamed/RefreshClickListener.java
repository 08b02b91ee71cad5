/*
 * Click handler that marks the add button expanded and then opens the create menu;
 * CreateMenuDismissListener passes false back when its popup is dismissed.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

public class RefreshClickListener implements View.OnClickListener
{
    final ApprovalSessionsActivity activity;

    public RefreshClickListener(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View listener)
    {
        ApprovalSessionsActivity.setAddButtonExpanded(this.activity, true);
        ApprovalSessionsActivity.openCreateMenu(this.activity);
    }
}
