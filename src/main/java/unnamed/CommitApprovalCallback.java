/*
 * Completes the commit of a new approval. On success it stamps the local approval with the server
 * id and sequence returned by the server, plus a time taken from MessageCache.a(). It then saves
 * the approval through the engine's data center and reports to the operator callback. On a nonzero
 * code it logs the code and message and reports the unchanged approval without saving.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;
import com.tencent.mobileqq.service.message.MessageCache;

public class CommitApprovalCallback
    implements AppProtoCallBack.ProtoCommitApprovalCallback
{

    public CommitApprovalCallback(ApprovalEngine approvalengine, IApproval iapproval, IApprovalEngine.IOperatorCallback ioperatorcallback)
    {
        engine = approvalengine;
        approval = iapproval;
        callback = ioperatorcallback;
    }

    @Override
    public void onCommitApproval(int i, String s, String s1, long l)
    {
        if (i != 0)
        {
            ApprovalUtil.log("ApprovalEngineApproval", 2, (new StringBuilder()).append("CommitApproval[").append(approval.getSessionId()).append("] OnResult retCode[").append(i).append("],retMsg[").append(s).append("]").toString());
            callback.onOperated(i, s, approval);
        } else
        {
            ApprovalUtil.log("ApprovalEngineApproval", 1, (new StringBuilder()).append("CommitApproval[").append(approval.getSessionId()).append("] OnResult retCode[").append(i).append("], srvId[").append(s1).append("]").toString());
            Approval approval1 = (Approval)approval;
            approval1.entity.strServerId = s1;
            // Creation and receive time share one value, MessageCache.a() multiplied by 1000,
            // which is the time ApprovalTimeComparator sorts by.
            long time = MessageCache.a() * 1000L;
            approval1.entity.nCreateTime = time;
            approval1.entity.uRecvTime = time;
            approval1.entity.nServerSeq = l;
            // nSelfType is set to 1 for every approval committed through this callback.
            approval1.entity.nSelfType = 1;
            // The save runs before the callback, so the callback sees the stored server id and
            // sequence.
            engine.dataCenter.saveApproval((Approval)approval);
            callback.onOperated(i, s, approval);
        }
    }

    final ApprovalEngine engine;
    final IApproval approval;
    final IApprovalEngine.IOperatorCallback callback;
}
