/*
 * Handles the result of a single reject operation for the sessions screen. The processing dialog
 * closes first, whatever the outcome. A nonzero return code shows a failure toast with retMsg
 * appended. Zero reports the click, shows a success toast and refreshes the current tab when it is
 * the my-process or processed list.
 */
package unnamed;

import android.widget.Toast;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class RejectCallback implements IApprovalEngine.IOperatorCallback {
    public RejectCallback(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperated(int retCode, String retMsg, IApproval session) {
        ApprovalSessionsActivity.closeProcessingDialog(activity);
        // Zero is the only success code, and the session argument is not used.
        if (0 != retCode) {
            DingdongHelper.showToastText(
                    "\u9a73\u56de\u5931\u8d25 " + retMsg, Toast.LENGTH_SHORT);
        } else {
            ApprovalUtil.reportClick("0X80062BE");
            DingdongHelper.showToastText(
                    "\u9a73\u56de\u6210\u529f", Toast.LENGTH_SHORT);
            // After a failed reject, or on any other list type, the list is left untouched.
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
