/*
 * After approver data has been loaded, re-parses the approvers of the approval passed to the
 * callback. It then reports the cc members of the approval given at construction to an optional
 * listener.
 */
package unnamed;

import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class MemberListAfterLoadAltCallback
    implements ApprovalDBRunnalble.DBApprovalInfoChangCallback
{

    public MemberListAfterLoadAltCallback(Approval approval1, IApprovalEngine.IGetMemberList igetmemberlist)
    {
        approval = approval1;
        listener = igetmemberlist;
    }

    @Override
    public void onApprovalInfoChanged(IApproval<?> iapproval)
    {
        ((Approval)iapproval).parseApprovers();
        if (listener != null)
            listener.onMembersLoaded(Approval.ccMembersOf(approval));
    }

    final Approval approval;
    final IApprovalEngine.IGetMemberList listener;
}
