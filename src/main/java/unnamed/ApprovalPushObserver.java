package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongObserver;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

import java.util.ArrayList;

/**
 * What the approval push observers share: an approval push (notify type 2, workflow id in
 * _source_id_) that concerns the observer, given the approval held under that id (null if none),
 * is told to every update callback.
 */
abstract class ApprovalPushObserver implements DingdongObserver {
    final ApprovalEngine engine;

    ApprovalPushObserver(ApprovalEngine engine) {
        this.engine = engine;
    }

    abstract boolean concerns(IApproval<?> held);

    abstract void tell(IApprovalEngine.IUpdateCallback callback, String serverId);

    @Override
    public boolean acceptsNotification(Object filter) {
        return Integer.valueOf(2).equals(filter);
    }

    @Override
    public void onNotified(Object payload) {
        if (!(payload instanceof Intent))
            return;
        String serverId = ((Intent) payload).getStringExtra("_source_id_");
        if (serverId == null || !concerns(engine.dataCenter.getApprovalByServerId(serverId, null)))
            return;
        for (IApprovalEngine.IUpdateCallback callback : new ArrayList<IApprovalEngine.IUpdateCallback>(engine.updateCallbacks)) {
            tell(callback, serverId);
        }
    }
}
