/*
 * Dialog button handler for the retry dialog. Any button closes it through closeRetryDialog, and
 * no retry request is started here.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

public class ConfirmClickListener implements DialogInterface.OnClickListener
{
    final ApprovalSessionsActivity activity;

    public ConfirmClickListener(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ApprovalSessionsActivity.closeRetryDialog(this.activity);
    }
}
