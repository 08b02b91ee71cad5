/*
 * name() gives the operation's label, and apply() edits the approval passed to it. The
 * constructor's three extra values are kept only for apply, which adds the picked person as the
 * next approver and points the entity's current-approver fields at that person.
 */
package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;

import java.util.List;

/**
 * Applies a hand-over result: the picked person (uin receiverUin, from source sourceType /
 * sourceCode) becomes the pending approver after the current user, whose entry is marked handed over (3).
 */
public class ForwardWorkFlowCallback extends WorkFlowReplyCallback {
    final long sourceCode;
    final long receiverUin;
    final int sourceType;

    public ForwardWorkFlowCallback(ApprovalEngine engine, IApproval approval, IApprovalEngine.IOperatorCallback callback,
                                   long sourceCode, long receiverUin, int sourceType) {
        super(engine, approval, callback);
        this.sourceCode = sourceCode;
        this.receiverUin = receiverUin;
        this.sourceType = sourceType;
    }

    @Override
    String name() {
        return "handOver";
    }

    @Override
    void apply(Approval approval2) {
        // The new approver's index is one past the highest index among approvers of user type 1.
        // Approvers at indexes 0, 1 and 2 give index 3, while a null or empty list gives 1;
        // members of other user types don't count.
        int index = 0;
        List<IMember> list = approval2.getApprovers(null);
        if (list != null) {
            for (IMember member : list) {
                if (member.getUserType() == 1) {
                    index = Math.max(index, member.getIndex());
                    if (member.getUin().equals(engine.appInterface.getCurrentAccount()))
                        member.setStatus(3);
                }
            }
        }
        IMember next = approval2.createApprover();
        next.setUin(String.valueOf(receiverUin));
        next.setUserType(1);
        next.setUinType(sourceType);
        next.setIndex(index + 1);
        next.setStatus(0);
        // Plain source type 3 records no group or discussion code, and its source uin below is 0.
        // Type 2 with sourceCode 12345 stores source type 3000 and source uin 12345.
        if (3 != sourceType)
            next.setGroupdisc(String.valueOf(sourceCode));
        // source types as in AppProtoUtils: 1 group, 2 discussion (3000), 3 plain (0)
        approval2.entity.uCurrentApprover = receiverUin;
        approval2.entity.uCurrentApproverSourceType = (1 == sourceType) ? 1 : ((2 == sourceType) ? 3000 : 0);
        approval2.entity.uCurrentApproverSourceUin = (3 == sourceType) ? 0 : sourceCode;
    }
}
