package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

/** Approval push for an approval already held: tells the update callbacks through onApprovalChanged. */
public class ApprovalChangeObserver extends ApprovalPushObserver {
    public ApprovalChangeObserver(ApprovalEngine engine) {
        super(engine);
    }

    @Override
    boolean concerns(IApproval<?> held) {
        return held != null;
    }

    @Override
    void tell(IApprovalEngine.IUpdateCallback callback, String serverId) {
        callback.onApprovalChanged(serverId);
    }
}
