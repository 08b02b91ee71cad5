/*
 * Handles the engine's reply to a single approval action. The processing dialog is closed first
 * whatever the result. A nonzero res shows a failure toast with resMsg appended. A res of 0
 * reports a click tag, shows a success toast and, when the pending-approval or processed list is
 * shown, refreshes it through changeTab. The approval argument is never read.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

public class OperatorCallback implements IApprovalEngine.IOperatorCallback
{
    final ApprovalSessionsActivity activity;

    public OperatorCallback(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onOperated(int res, String resMsg, IApproval<?> approval)
    {
        ApprovalSessionsActivity.closeProcessingDialog(this.activity);
        if(res != 0)
        {
            DingdongHelper.showToastText("审批失败 " + resMsg, 0);
        }
        else
        {
            ApprovalUtil.reportClick("0X8006590");
            DingdongHelper.showToastText("审批成功", 0);
            if(IApprovalEngine.e_ListType.e_MyProcess == this.activity.getListType() || IApprovalEngine.e_ListType.e_Processed == this.activity.getListType())
            {
                ApprovalSessionsActivity.changeTab(this.activity, this.activity.getListType());
            }
        }
    }
}
