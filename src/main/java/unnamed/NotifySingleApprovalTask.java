/*
 * Runnable that hands a single-approval query result to the callback taken from the query's
 * reference when the task runs, so the callback is resolved at delivery time.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;

public class NotifySingleApprovalTask implements Runnable {

    final ApprovalDBRunnalble.QuerySingleApprovalEntity query;

    public NotifySingleApprovalTask(ApprovalDBRunnalble.QuerySingleApprovalEntity query) {
        this.query = query;
    }

    @Override
    public void run() {
        ApprovalDBRunnalble.DBApprovalInfoChangCallback cb = (ApprovalDBRunnalble.DBApprovalInfoChangCallback) query.callbackRef.get();
        // A null reference target means no delivery.
        if (cb != null) {
            cb.onApprovalInfoChanged(query.approval);
        }
    }
}
