/*
 * Click handler that opens the list-type popup menu and then sets the title arrow up;
 * ClassMenuDismissListener sets it back when its popup is dismissed.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

public class ReloadClickListener implements View.OnClickListener
{
    final ApprovalSessionsActivity activity;

    public ReloadClickListener(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View listener)
    {
        ApprovalSessionsActivity.openClassPopupMenu(this.activity);
        ApprovalSessionsActivity.setTitleArrowUp(this.activity, true);
    }
}
