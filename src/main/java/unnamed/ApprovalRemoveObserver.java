package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

/** Approval push for an approval held here that is already withdrawn (status 5): tells onApprovalRemoved. */
public class ApprovalRemoveObserver extends ApprovalPushObserver {
    public ApprovalRemoveObserver(ApprovalEngine engine) {
        super(engine);
    }

    @Override
    boolean concerns(IApproval<?> held) {
        return held != null && held.getType() == 5;
    }

    @Override
    void tell(IApprovalEngine.IUpdateCallback callback, String serverId) {
        callback.onApprovalRemoved(serverId);
    }
}
