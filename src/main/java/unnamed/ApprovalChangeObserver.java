package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongObserver;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;

import java.util.ArrayList;

/**
 * Approval push (notify type 2, workflow id in _source_id_): for an approval already held, tells the update callbacks
 * through onApprovalChanged.
 */
public class ApprovalChangeObserver implements DingdongObserver {
    final ApprovalEngine engine;

    public ApprovalChangeObserver(ApprovalEngine engine) {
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
        if (serverId == null || engine.dataCenter.getApprovalByServerId(serverId, null) == null)
            return;
        for (IApprovalEngine.IUpdateCallback callback : new ArrayList<IApprovalEngine.IUpdateCallback>(engine.updateCallbacks)) {
            callback.onApprovalChanged(serverId);
        }
    }
}
