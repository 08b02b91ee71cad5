/*
 * Applies the server's reply to a get-approval-by-id request to the local approval. It then saves
 * or deletes the approval through the data center, reached via the owning
 * DBApprovalChangeCallback, and reports the result. The third reply argument picks the storage
 * step: 2 deletes, 3 marks the approval read before saving, and any other value only saves.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;

class ApprovalInfoRefreshCallback implements AppProtoCallBack.ProtoGetApprovalInfoCallback
{

    ApprovalInfoRefreshCallback(DBApprovalChangeCallback dbapprovalchangecallback, IApprovalEngine.IOperatorCallback ioperatorcallback, IApproval iapproval)
    {
        owner = dbapprovalchangecallback;
        callback = ioperatorcallback;
        approval = iapproval;
    }

    @Override
    public void onGetApprovalInfo(int i, String s, int j, Approval<?> approval1)
    {
        // On failure the local approval is returned unchanged with the server's code and message.
        if (i != 0)
        {
            ApprovalUtil.log("ApprovalEngineApproval", 2, (new StringBuilder()).append("getApprovalInfoById faild[").append(i).append("], retMsg[").append(s).append("]").toString());
            callback.onOperated(i, s, approval);
        } else
        {
            Approval approval2 = (Approval)approval;
            // With a local approval, the server fields are copied into it so the caller keeps the
            // same object; with none, the server's object is used directly.
            if (approval != null)
            {
                approval2.copyFrom(approval1);
            } else
            {
                approval2 = approval1;
            }
            if (j == 2)
            {
                owner.engine.dataCenter.deleteApproval(approval2);
            } else
            {
                if (j == 3)
                {
                    approval2.entity.bReaded = true;
                }
                owner.engine.dataCenter.saveApproval(approval2);
            }
            // The saved or deleted object is the one reported, with the code and message from the
            // reply.
            if (callback != null)
            {
                callback.onOperated(i, s, approval2);
            }
        }
    }

    final DBApprovalChangeCallback owner;
    final IApprovalEngine.IOperatorCallback callback;
    final IApproval approval;
}
