package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongObserver;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

import java.util.ArrayList;

/**
 * Approval push (notify type 2, workflow id in _source_id_) for an approval held here that is
 * already withdrawn (status 5): tells the update callbacks through onApprovalRemoved.
 */
public class ApprovalRemoveObserver implements DingdongObserver {
    final ApprovalEngine engine;

    public ApprovalRemoveObserver(ApprovalEngine engine) {
        this.engine = engine;
    }

    @Override
    public boolean acceptsNotification(Object filter) {
        return Integer.valueOf(2).equals(filter);
    }

    @Override
    public void onNotified(Object payload) {
        if (!(payload instanceof Intent))
            return;
        String serverId = ((Intent) payload).getStringExtra("_source_id_");
        IApproval<?> approval = (serverId == null) ? null : engine.dataCenter.getApprovalByServerId(serverId, null);
        if (approval == null || approval.getType() != 5)
            return;
        for (IApprovalEngine.IUpdateCallback callback : new ArrayList<IApprovalEngine.IUpdateCallback>(engine.updateCallbacks)) {
            callback.onApprovalRemoved(serverId);
        }
    }
}
