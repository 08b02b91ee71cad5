/*
 * Title click handler that opens the list-class popup menu and sets the title arrow up.
 * ClassPopupDismissListener resets it when that popup closes.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

public class ShowPopupClickListener implements View.OnClickListener {
    public ShowPopupClickListener(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ApprovalSessionsActivity.openClassPopupMenu(activity);
        ApprovalSessionsActivity.setTitleArrowUp(activity, true);
    }

    final ApprovalSessionsActivity activity;

}
