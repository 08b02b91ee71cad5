/*
 * Handles the result of a single approve operation for the sessions screen. The processing dialog
 * is closed first, so it goes away on success and failure alike. A nonzero return code shows a
 * failure toast with retMsg appended. Zero reports the click, shows a success toast and refreshes
 * the current tab if it is the my-process or processed list.
 */
package unnamed;

import android.widget.Toast;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class ApproveCallback implements IApprovalEngine.IOperatorCallback {
    public ApproveCallback(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperated(int retCode, String retMsg, IApproval session) {
        ApprovalSessionsActivity.closeProcessingDialog(activity);
        // Any nonzero code counts as failure, and the session argument is not read.
        if (0 != retCode) {
            DingdongHelper.showToastText(
                    "\u5ba1\u6279\u5931\u8d25 " + retMsg, Toast.LENGTH_SHORT);
        } else {
            ApprovalUtil.reportClick("0X8006590");
            DingdongHelper.showToastText(
                    "\u5ba1\u6279\u6210\u529f", Toast.LENGTH_SHORT);
            // Only these two list types are refreshed, and only after success.
            if (
                    ((IApprovalEngine.e_ListType.e_MyProcess ==
                      activity.getListType())
                    || (IApprovalEngine.e_ListType.e_Processed ==
                        activity.getListType()))
               ) {
                ApprovalSessionsActivity.changeTab(activity, activity.getListType());
            }
        }
    }

    final ApprovalSessionsActivity activity;

}
