/*
 * Handles the server's reply to accepting an approval workflow step and updates the local approval
 * before reporting it. On a nonzero code the reply goes straight to the operator callback with the
 * approval unchanged. On success the server copy is merged into the local one, and the current
 * account is found in the approver list. The approver statuses then move forward and the approval
 * is saved through the engine's data center. The operator callback is called once on each path.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;

import java.util.List;

public class AcceptWorkFlowCallback
    implements AppProtoCallBack.ProtoOperatorCallBack
{

    public AcceptWorkFlowCallback(ApprovalEngine approvalengine, IApproval iapproval, IApprovalEngine.IOperatorCallback ioperatorcallback)
    {
        engine = approvalengine;
        approval = iapproval;
        callback = ioperatorcallback;
    }

    @Override
    public void onOperator(int i, String s, Approval<?> approval1)
    {
        ApprovalUtil.log("ApprovalEngineApproval", 2, (new StringBuilder()).append("acceptWorkFlow[").append(approval.getSessionId()).append("] OnResult retCode[").append(i).append("],retMsg[").append(s).append("]").toString());
        if (i != 0)
        {
            callback.onOperated(i, s, approval);
        } else
        {
            // The local object is updated and reported, not the server copy, so holders of the
            // same reference see the new state; a null server copy leaves the local fields as they
            // were.
            Approval approval2 = (Approval)approval;
            if (approval1 != null)
                approval2.copyFrom(approval1);
            // Passing null fetches the approvers without a listener; a null result skips the
            // search and reports success without changing any status.
            List list = approval2.getApprovers((IApprovalEngine.IGetMemberList)null);
            if (list != null)
            {
                // The result-code parameter is reused as the loop index; it is already zero on
                // this path.
                i = 0;
                do
                {
                    if (i >= list.size())
                        break;
                    IMember member = (IMember)list.get(i);
                    // Only the first approver whose uin equals the current account is changed.
                    // Example with three approvers and the user at index 1: index 2 gets status 0
                    // and index 1 gets status 1; had the user been at index 2, the approval's own
                    // status would become 3.
                    if (member.getUin().equals(engine.appInterface.getCurrentAccount()))
                    {
                        // the current user was the last approver: the flow is finished
                        if (i >= list.size() - 1)
                        {
                            approval2.entity.nStatus = 3;
                        } else
                        {
                            ((IMember)list.get(i + 1)).setStatus(0);
                        }
                        member.setStatus(1);
                        engine.dataCenter.saveApproval(approval2);
                        ApprovalUtil.log("ApprovalEngineApproval", 2, "acceptWorkFlow add user local");
                        callback.onOperated(0, "", approval2);
                        return;
                    }
                    i++;
                } while (true);
            }
            // Reached when the list is null or the current account is not among the approvers; the
            // merged approval is reported as success but is not saved.
            ApprovalUtil.log("ApprovalEngineApproval", 2, "acceptWorkFlow not add user");
            callback.onOperated(0, "", approval2);
        }
    }

    final ApprovalEngine engine;
    final IApproval approval;
    final IApprovalEngine.IOperatorCallback callback;
}
