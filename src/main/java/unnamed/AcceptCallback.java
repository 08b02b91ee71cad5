/*
 * Handles the engine's reply to an agree-all request on the sessions activity. The processing
 * dialog is closed first whatever the outcome. When nothing remains, it reports a click tag and
 * shows a toast; otherwise it opens the retry dialog with the remaining count. The
 * pending-approval and processed lists are then refreshed through changeTab.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;

public class AcceptCallback implements IApprovalEngine.IAcceptCallback
{
    final ApprovalSessionsActivity activity;

    public AcceptCallback(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAccept(int res, String resMsg, int remainCount)
    {
        ApprovalSessionsActivity.closeProcessingDialog(this.activity);
        // Only remainCount picks the branch, and res and resMsg are not read; for example, 3
        // remaining opens the retry dialog for 3.
        if(remainCount == 0)
        {
            ApprovalUtil.reportClick("0X80062B8");
            DingdongHelper.showToastText("全部同意成功", 0);
        }
        else
        {
            ApprovalSessionsActivity.openRetryDialog(this.activity, remainCount);
        }

        if(IApprovalEngine.e_ListType.e_MyProcess == this.activity.getListType() || IApprovalEngine.e_ListType.e_Processed == this.activity.getListType())
        {
            ApprovalSessionsActivity.changeTab(this.activity, this.activity.getListType());
        }

    }
}
