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
    public void onAcceptResult(int retCode, String retMsg, int count) {
        // The progress dialog closes first, whatever the outcome.
        ApprovalSessionsActivity.dismissProgressDialog(activity);
        // The outcome follows count, never retCode. A count of 0 takes the plain success toast,
        // and any other count goes to showAcceptResult.
        if (0 == count) {
            ApprovalUtil.trackEvent("0X80062B8");
            DingdongHelper.showToastText(
                    "\u5168\u90e8\u540c\u610f\u6210\u529f", Toast.LENGTH_SHORT);
        } else {
            ApprovalSessionsActivity.showAcceptResult(activity, count);
        }

        // Refreshes on both paths, but only when the pending or processed list is showing.
        if (
                ((IApprovalEngine.e_ListType.e_MyProcess ==
                  activity.getCurrentListType())
                || (IApprovalEngine.e_ListType.e_Processed ==
                    activity.getCurrentListType()))
           ) {
            ApprovalSessionsActivity.refreshList(activity, activity.getCurrentListType());
        }
    }

    final ApprovalSessionsActivity activity;

}
