/*
 * Wraps a list-query callback so each approval in a loaded list is cached by session id and by
 * server id before the unchanged list is handed on. A null list skips caching but is still
 * forwarded.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.ApprovalDataCenter;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

import java.util.List;

public class ApprovalListLoadCallback2 implements ApprovalDBRunnalble.DBQueryApprovalListCallback {
    final ApprovalDataCenter center;
    final ApprovalDBRunnalble.DBQueryApprovalListCallback callback;

    public ApprovalListLoadCallback2(ApprovalDataCenter center, ApprovalDBRunnalble.DBQueryApprovalListCallback callback) {
        this.center = center;
        this.callback = callback;
    }

    @Override
    public void onApprovalListReady(List list) {
        if (list != null) {
            for (IApproval d : (List<IApproval>) list) {
                String serverId = d.getServerId();
                long key = d.getSessionId();
                center.approvalsById.put(key, d);
                // Unlike the single-record callbacks, the server id is used as the key as-is, with
                // no emptiness check here.
                center.approvalsByServerId.put(serverId, d);
            }
        }
        callback.onApprovalListReady(list);
    }
}
