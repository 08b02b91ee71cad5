/*
 * Runnable that delivers a finished list query's approvals to its callback, skipping delivery when
 * no callback was set.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;

public class NotifyApprovalListTask implements Runnable {

    final ApprovalDBRunnalble.QueryApprovalList query;

    public NotifyApprovalListTask(ApprovalDBRunnalble.QueryApprovalList query) {
        this.query = query;
    }

    @Override
    public void run() {
        if (query.callback != null) {
            query.callback.onApprovalListReady(query.approvals);
        }
    }
}
