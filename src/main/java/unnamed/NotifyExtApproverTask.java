/*
 * Runnable that delivers extended data from a finished query's entity to its callback; the query's
 * flag picks the approver bytes or the external data bytes.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;

public class NotifyExtApproverTask implements Runnable {

    final ApprovalDBRunnalble.QueryExtApprover query;

    public NotifyExtApproverTask(ApprovalDBRunnalble.QueryExtApprover query) {
        this.query = query;
    }

    @Override
    public void run() {
        // Without a callback nothing is delivered.
        if (query.callback != null) {
            if (query.useExtApprover) {
                query.callback.onExtDataRead(query.entity.extApprover);
            } else {
                query.callback.onExtDataRead(query.entity.externData);
            }
        }
    }
}
