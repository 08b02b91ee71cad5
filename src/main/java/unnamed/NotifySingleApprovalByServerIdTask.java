/*
 * Runnable that delivers a server-id lookup result to its change callback, which the query holds
 * through a reference read only when the task runs.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;

public class NotifySingleApprovalByServerIdTask implements Runnable {

    final ApprovalDBRunnalble.QuerySingleApprovalEntityByServerId query;

    public NotifySingleApprovalByServerIdTask(ApprovalDBRunnalble.QuerySingleApprovalEntityByServerId query) {
        this.query = query;
    }

    @Override
    public void run() {
        ApprovalDBRunnalble.DBApprovalInfoChangCallback cb = (ApprovalDBRunnalble.DBApprovalInfoChangCallback) query.callbackRef.get();
        // When get() returns null the result is dropped without notice.
        if (cb != null) {
            cb.onApprovalInfoChanged(query.approval);
        }
    }
}
