/*
 * Dialog button handler that calls closeAgreeAllDialog on the activity and nothing else, ignoring
 * which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

public class CancelClickListener implements DialogInterface.OnClickListener
{
    final ApprovalSessionsActivity activity;

    public CancelClickListener(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ApprovalSessionsActivity.closeAgreeAllDialog(this.activity);
    }
}
