/*
 * Fills an approval's extra approver data from bytes read from the database, re-parses its
 * approvers and passes it to the change callback.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.ApprovalDataCenter;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class ExtApproverReadCallback
    implements ApprovalDBRunnalble.DBAppEntityExtReadedCallback
{

    public ExtApproverReadCallback(ApprovalDataCenter approvaldatacenter, IApproval iapproval, ApprovalDBRunnalble.DBApprovalInfoChangCallback dbapprovalinfochangcallback)
    {
        center = approvaldatacenter;
        approval = iapproval;
        callback = dbapprovalinfochangcallback;
    }

    @Override
    public void onExtDataRead(byte abyte0[])
    {
        Approval approval1 = (Approval)approval;
        // Null or empty data leaves the entity untouched and forwards the approval as it was, so
        // approvers parsed earlier remain.
        if (abyte0 == null || abyte0.length == 0)
            callback.onApprovalInfoChanged(approval);
        else
        {
            // A copy is stored so later changes to the read buffer do not reach the entity, and
            // parseApprovers must run after this assignment to see the new bytes.
            approval1.entity.extApprover = (byte[])abyte0.clone();
            approval1.parseApprovers();
            callback.onApprovalInfoChanged(approval1);
        }
    }

    final ApprovalDataCenter center;
    final IApproval approval;
    final ApprovalDBRunnalble.DBApprovalInfoChangCallback callback;
}
