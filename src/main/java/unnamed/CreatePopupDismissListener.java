/*
 * When the create popup is dismissed, marks the add button as not expanded, so the button's state
 * follows the popup's visibility.
 */
package unnamed;

import android.widget.PopupWindow;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

public class CreatePopupDismissListener implements PopupWindow.OnDismissListener {
    public CreatePopupDismissListener(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        ApprovalSessionsActivity.setAddButtonExpanded(activity, false);
    }

    final ApprovalSessionsActivity activity;

}
