/*
 * Handles the server reply to the by-id request sent by ApprovalInfoChangeHandler. The reply is
 * copied into the local approval. The approval is then deleted when the state argument is 2,
 * marked read and saved when it is 3, and saved otherwise. The operator callback then gets the
 * updated object, or on failure the unchanged one with the error.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;

class ApprovalInfoReloadCallback
    implements AppProtoCallBack.ProtoGetApprovalInfoCallback
{

    /**
     * The handler only creates this with a non-null approval and callback, so neither is checked
     * here.
     */
    ApprovalInfoReloadCallback(ApprovalInfoChangeHandler approvalinfochangehandler, IApprovalEngine.IOperatorCallback ioperatorcallback, IApproval iapproval)
    {
        owner = approvalinfochangehandler;
        callback = ioperatorcallback;
        approval = iapproval;
    }

    @Override
    public void onGetApprovalInfo(int i, String s, int j, Approval<?> approval1)
    {
        if (i != 0)
        {
            ApprovalUtil.log("ApprovalEngineApproval", 2, (new StringBuilder()).append("getApprovalInfoById faild[").append(i).append("], retMsg[").append(s).append("]").toString());
            callback.onOperated(i, s, approval);
        } else
        {
            Approval approval2 = (Approval)approval;
            // Copying in place keeps current the object already delivered to the callback from the
            // local read.
            approval2.copyFrom(approval1);
            if (j == 2)
            {
                owner.engine.dataCenter.deleteApproval(approval2);
            } else
            {
                if (j == 3)
                    approval2.entity.bReaded = true;
                owner.engine.dataCenter.saveApproval(approval2);
            }
            callback.onOperated(i, s, approval2);
        }
    }

    final ApprovalInfoChangeHandler owner;
    final IApprovalEngine.IOperatorCallback callback;
    final IApproval approval;
}
