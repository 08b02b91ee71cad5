package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;

import java.util.List;

/**
 * Applies a refuse result: the current user's entry is marked refused and the flow ends as
 * rejected (status 4), then the approval is stored and reported.
 */
public class RefuseWorkFlowCallback implements AppProtoCallBack.ProtoOperatorCallBack {
    final ApprovalEngine engine;
    final IApproval approval;
    final IApprovalEngine.IOperatorCallback callback;

    public RefuseWorkFlowCallback(ApprovalEngine engine, IApproval approval, IApprovalEngine.IOperatorCallback callback) {
        this.engine = engine;
        this.approval = approval;
        this.callback = callback;
    }

    @Override
    public void onOperator(int result, String msg, Approval<?> reply) {
        ApprovalUtil.log("ApprovalEngineApproval", 2, "refuseWorkFlow[" + approval.getCreateTime() + "] OnResult retCode[" + result + "],retMsg[" + msg + "]");
        if (result != 0) {
            callback.onOperated(result, msg, approval);
            return;
        }
        Approval approval2 = (Approval) approval;
        if (reply != null)
            approval2.copyFrom(reply);
        List<IMember> list = approval2.getMembers(null);
        if (list != null) {
            for (IMember member : list) {
                if (member.getUserType() == 1 && member.getUin().equals(engine.appInterface.getCurrentAccount())) {
                    member.setStatus(2);
                    break;
                }
            }
        }
        approval2.entity.nStatus = 4;
        engine.dataCenter.saveApproval(approval2);
        callback.onOperated(0, "", approval2);
    }
}
