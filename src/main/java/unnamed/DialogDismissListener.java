/*
 * When the retry dialog is dismissed, stores null as the activity's reference to it. This is the
 * counterpart of AcceptAllCallback, which opens that dialog when the count is nonzero.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public DialogDismissListener(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dlg) {
        ApprovalSessionsActivity.setRetryDialog(activity, (QQCustomDialog) null);
    }

    final ApprovalSessionsActivity activity;

}
