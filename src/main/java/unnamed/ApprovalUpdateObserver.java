package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

/** Approval push for an approval not held yet (a new one reached this account): tells onApprovalCreated. */
public class ApprovalUpdateObserver extends ApprovalPushObserver {
    public ApprovalUpdateObserver(ApprovalEngine engine) {
        super(engine);
    }

    @Override
    boolean concerns(IApproval<?> held) {
        return held == null;
    }

    @Override
    void tell(IApprovalEngine.IUpdateCallback callback, String serverId) {
        callback.onApprovalCreated(serverId);
    }
}
