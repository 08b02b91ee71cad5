/*
 * Reacts to the engine's change notices by refreshing the activity's current list. An update
 * always refreshes through changeTab and a removal always reloads. A creation reloads only while
 * the pending-approval list is shown, and a change only while the watch list is shown. The seqNo
 * and approval arguments are never read.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class ApprovalUpdateCallback implements IApprovalEngine.IUpdateCallback
{
    final ApprovalSessionsActivity activity;

    public ApprovalUpdateCallback(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onApprovalUpdated(IApproval<?> approval)
    {
        ApprovalSessionsActivity.changeTab(this.activity, this.activity.getListType());
    }

    @Override
    public void onApprovalCreated(String seqNo)
    {
        if(IApprovalEngine.e_ListType.e_MyProcess == this.activity.getListType())
        {
            ApprovalSessionsActivity.reload(this.activity, this.activity.getListType());
        }
    }

    @Override
    public void onApprovalChanged(String seqNo)
    {
        if(IApprovalEngine.e_ListType.e_MyWatch == this.activity.getListType())
        {
            ApprovalSessionsActivity.reload(this.activity, this.activity.getListType());
        }
    }

    @Override
    public void onApprovalRemoved(String seqNo)
    {
        ApprovalSessionsActivity.reload(this.activity, this.activity.getListType());
    }
}
