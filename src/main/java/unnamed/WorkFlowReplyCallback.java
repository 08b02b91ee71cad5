package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;

/**
 * What the hand-over and refuse callbacks share: a failure is reported as it came; on success the
 * reply (if any) is copied into the approval, the operation applied to it, and it is stored and
 * reported.
 */
abstract class WorkFlowReplyCallback implements AppProtoCallBack.ProtoOperatorCallBack {
    final ApprovalEngine engine;
    final IApproval approval;
    final IApprovalEngine.IOperatorCallback callback;

    WorkFlowReplyCallback(ApprovalEngine engine, IApproval approval, IApprovalEngine.IOperatorCallback callback) {
        this.engine = engine;
        this.approval = approval;
        this.callback = callback;
    }

    /** The operation's name in the log. */
    abstract String name();

    abstract void apply(Approval approval2);

    @Override
    public void onOperator(int result, String msg, Approval<?> reply) {
        ApprovalUtil.log("ApprovalEngineApproval", 2, name() + "[" + approval.getSessionId() + "] OnResult retCode[" + result + "],retMsg[" + msg + "]");
        if (result != 0) {
            callback.onOperated(result, msg, approval);
            return;
        }
        Approval approval2 = (Approval) approval;
        if (reply != null)
            approval2.copyFrom(reply);
        apply(approval2);
        engine.dataCenter.saveApproval(approval2);
        callback.onOperated(0, "", approval2);
    }
}
