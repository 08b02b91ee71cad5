/*
 * Dialog click handler that only closes the accept-all dialog. Unlike BatchConfirmClickListener,
 * it makes no network check and starts no batch accept.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

public class ClearSelectionClickListener implements DialogInterface.OnClickListener {
    public ClearSelectionClickListener(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dlg, int clickedItem) {
        ApprovalSessionsActivity.closeAgreeAllDialog(activity);
    }

    final ApprovalSessionsActivity activity;

}
