/*
 * Handles the engine's reply to an accept-all request for the sessions screen. It closes the
 * processing dialog, then either reports a click and shows a success toast or opens the retry
 * dialog with the count. Finally it refreshes the current tab when the list is the my-process or
 * processed list.
 */
package unnamed;

import android.widget.Toast;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;

public class AcceptAllCallback implements IApprovalEngine.IAcceptCallback {
    public AcceptAllCallback(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept(int retCode, String retMsg, int count) {
        ApprovalSessionsActivity.closeProcessingDialog(activity);
        // A count of zero takes the success branch. Any other value goes to the retry dialog, and
        // retCode is not read.
        if (0 == count) {
            ApprovalUtil.reportClick("0X80062B8");
            DingdongHelper.showToastText(
                    "\u5168\u90e8\u540c\u610f\u6210\u529f", Toast.LENGTH_SHORT);
        } else {
            ApprovalSessionsActivity.openRetryDialog(activity, count);
        }

        // This runs whatever the outcome above, so the list is refreshed even when a retry dialog
        // is opened.
        if (
                ((IApprovalEngine.e_ListType.e_MyProcess ==
                  activity.getListType())
                || (IApprovalEngine.e_ListType.e_Processed ==
                    activity.getListType()))
           ) {
            ApprovalSessionsActivity.changeTab(activity, activity.getListType());
        }
    }

    final ApprovalSessionsActivity activity;

}
