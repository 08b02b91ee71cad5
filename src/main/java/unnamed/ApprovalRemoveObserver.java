package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;

import java.util.ArrayList;

/**
 * Approval push for an approval held here: the held copy is reloaded only after the push, so its
 * state is asked of the server, and a withdrawn one (status 5) is told to onApprovalRemoved.
 */
public class ApprovalRemoveObserver extends ApprovalPushObserver implements AppProtoCallBack.ProtoGetApprovalInfoCallback {
    public ApprovalRemoveObserver(ApprovalEngine engine) {
        super(engine);
    }

    @Override
    boolean concerns(IApproval<?> held) {
        if (held != null)
            engine.protoEngine.requestGetApprovalById(held.getServerId(), held.getSessionId(), this);
        return false;
    }

    @Override
    public void onGetApprovalInfo(int result, String strMsg, int typeId, Approval<?> approval) {
        if (approval == null || approval.getStatus() != 5)
            return;
        for (IApprovalEngine.IUpdateCallback callback : new ArrayList<IApprovalEngine.IUpdateCallback>(engine.updateCallbacks)) {
            tell(callback, approval.getServerId());
        }
    }

    @Override
    void tell(IApprovalEngine.IUpdateCallback callback, String serverId) {
        callback.onApprovalRemoved(serverId);
    }
}
