/*
 * When the accept-all dialog is dismissed, stores null as the activity's reference to it, so the
 * activity no longer holds the dismissed dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class ConfirmDialogDismissListener implements DialogInterface.OnDismissListener {
    public ConfirmDialogDismissListener(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dlg) {
        ApprovalSessionsActivity.setAgreeAllDialog(activity, (QQCustomDialog) null);
    }

    final ApprovalSessionsActivity activity;

}
