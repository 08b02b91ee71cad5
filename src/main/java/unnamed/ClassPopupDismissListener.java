/*
 * When the list-class popup is dismissed, resets the title arrow's up state, undoing what
 * ShowPopupClickListener sets when it opens.
 */
package unnamed;

import android.widget.PopupWindow;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

public class ClassPopupDismissListener implements PopupWindow.OnDismissListener {
    public ClassPopupDismissListener(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        ApprovalSessionsActivity.setTitleArrowUp(activity, false);
    }

    final ApprovalSessionsActivity activity;

}
