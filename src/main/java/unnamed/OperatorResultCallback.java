/*
 * Logs the server's answer to a recall request for one approval. When the code is 0, it changes
 * the locally held approval and saves it through the engine's data centre before telling the
 * caller. Any other code leaves the approval untouched but is still reported.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;

/**
 * Applies a withdraw (recall) result: the approval is marked recalled (status 5) and stored.
 */
public class OperatorResultCallback implements AppProtoCallBack.ProtoOperatorCallBack {
    final ApprovalEngine engine;
    final IApprovalEngine.IOperatorCallback callback;
    final IApproval approval;

    public OperatorResultCallback(ApprovalEngine engine, IApprovalEngine.IOperatorCallback callback, IApproval approval) {
        this.engine = engine;
        this.callback = callback;
        this.approval = approval;
    }

    @Override
    public void onOperator(int result, String msg, Approval<?> reply) {
        ApprovalUtil.log("ApprovalEngineApproval", 2, "recallWorkFlow[" + approval.getSessionId() + "] OnResult retCode[" + result + "],retMsg[" + msg + "]");
        // Only a zero result changes local state. The reply argument is never read, so the saved
        // approval keeps its own fields apart from the status. The cast assumes the approval is an
        // Approval.
        if (result == 0) {
            ((Approval) approval).entity.nStatus = 5;
            engine.dataCenter.saveApproval(approval);
        }
        callback.onOperated(result, msg, approval);
    }
}
