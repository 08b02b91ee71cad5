package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;
import com.trunk.Qworkflow.Qworkflow;

import java.util.List;

/**
 * Reply of the set-read request: the briefs the server could not set read take back their read
 * state in the data centre, then the caller gets the result.
 */
public class SetReadCallback implements AppProtoCallBack.ProtoSetReadCallBack {
    final ApprovalEngine engine;
    final IApprovalEngine.IResultCallback callback;

    public SetReadCallback(ApprovalEngine engine, IApprovalEngine.IResultCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onSetRead(int result, String strMsg, List<Qworkflow.WorkflowBrief> failures) {
        if (failures != null) {
            for (Qworkflow.WorkflowBrief brief : failures) {
                engine.dataCenter.updateByWorkflowBrief(brief);
            }
        }
        if (callback != null) {
            callback.onResult(result, strMsg);
        }
    }
}
