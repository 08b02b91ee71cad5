/*
 * Confirm handler for the agree-all dialog. The dialog is closed in every case, and the network
 * check follows.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.util.DingdongHelper;

public class NetworkCheckClickListener implements DialogInterface.OnClickListener
{
    final ApprovalSessionsActivity activity;

    public NetworkCheckClickListener(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Closing comes before the network check, so the dialog is gone even when nothing is sent.
        ApprovalSessionsActivity.closeAgreeAllDialog(this.activity);
        // Agree-all is sent only while isNetworkConnected returns true. Otherwise a no-network toast
        // is shown and nothing is sent.
        if(!DingdongNetwork.isNetworkConnected())
        {
            DingdongHelper.showToastText(this.activity.getResources().getString(R.string.approval_no_net), 1);
        }
        else
        {
            ApprovalSessionsActivity.startAgreeAll(this.activity);
        }
    }
}
