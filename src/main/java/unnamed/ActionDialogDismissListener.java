/*
 * Whenever the dialog it is attached to is dismissed, whether by a button, the back key or code,
 * passes null to setAgreeAllDialog on the activity it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class ActionDialogDismissListener implements DialogInterface.OnDismissListener
{
    final ApprovalSessionsActivity activity;

    public ActionDialogDismissListener(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface mDialog)
    {
        ApprovalSessionsActivity.setAgreeAllDialog(this.activity, (QQCustomDialog)null);
    }
}
