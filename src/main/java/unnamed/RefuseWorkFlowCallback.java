package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;

import java.util.List;

/**
 * Applies a refuse result: the current user's entry is marked refused and the flow ends as
 * rejected (status 4), then the approval is stored and reported.
 */
public class RefuseWorkFlowCallback extends WorkFlowReplyCallback {
    public RefuseWorkFlowCallback(ApprovalEngine engine, IApproval approval, IApprovalEngine.IOperatorCallback callback) {
        super(engine, approval, callback);
    }

    @Override
    String name() {
        return "refuseWorkFlow";
    }

    @Override
    void apply(Approval approval2) {
        List<IMember> list = approval2.getApprovers(null);
        if (list != null) {
            for (IMember member : list) {
                if (member.getUserType() == 1 && member.getUin().equals(engine.appInterface.getCurrentAccount())) {
                    member.setStatus(2);
                    break;
                }
            }
        }
        approval2.entity.nStatus = 4;
    }
}
