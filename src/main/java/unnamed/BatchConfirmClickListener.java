/*
 * Click handler for the accept-all dialog. It closes the dialog, then starts the batch accept on
 * the activity if the network is connected; otherwise it shows a no-network toast and stops.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.util.DingdongHelper;

public class BatchConfirmClickListener implements DialogInterface.OnClickListener {
    public BatchConfirmClickListener(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dlg, int clickedItem) {
        ApprovalSessionsActivity.closeAgreeAllDialog(activity);
        // Because the network check comes after closing, the dialog goes away even when nothing is
        // started.
        if (!DingdongNetwork.isNetworkConnected()) {
            DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net),
                                         2);
            return;
        }

        ApprovalSessionsActivity.startAgreeAll(activity);
    }

    final ApprovalSessionsActivity activity;

}
