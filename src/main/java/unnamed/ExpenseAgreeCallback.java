/*
 * Handles the result of an agree operation on an expense approval. On failure it shows a toast
 * with the engine's error message and resets the processing indicator. On success it reports a
 * click event, reloads the page and sets the processing text with a success label. Each UI step is
 * skipped once the held activity is finishing.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ExpenseAgreeCallback implements IApprovalEngine.IOperatorCallback
{
    final ApprovalExpenseDetailActivity activity;

    public ExpenseAgreeCallback(ApprovalExpenseDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onOperated(int resultCode, String errorMsg, IApproval approval)
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRESqEPXyqd3KhVr3HaoQ2/THaWVIkfVT5rAoN8xfO//Q0qFIoGMV03oQJPnemcyD47/SQ9Zvxq0hIbP2Ti0S/n1xhaEHkORenyVX3W2n3SMTfXJegUG1PfpwvBioQ+T0E0=");
        // Any nonzero code counts as failure, and a null errorMsg is joined into the toast as the
        // text "null".
        if (resultCode != 0)
        {
            DingdongHelper.showToastText("\u540c\u610f\u9519\u8bef:" + errorMsg, 0);
            if (!activity.isFinishing())
                activity.setProcessingText(false, null);
        }
        else
        {
            ApprovalUtil.reportClick("0X80062BF");
            if (!activity.isFinishing())
            {
                activity.refreshPage();
                activity.setProcessingText(true, "\u5df2\u540c\u610f");
            }
        }
    }
}
