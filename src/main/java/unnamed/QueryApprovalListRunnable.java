/*
 * Hands a finished database list query's approvals to its callback as they are, and does nothing
 * when the query has no callback.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;

public class QueryApprovalListRunnable
    implements Runnable
{

    public QueryApprovalListRunnable(ApprovalDBRunnalble.QueryApprovalList queryapprovallist)
    {
        query = queryapprovallist;
    }

    @Override
    public void run()
    {
        if (query.callback != null)
            query.callback.onApprovalListReady(query.approvals);
    }

    final ApprovalDBRunnalble.QueryApprovalList query;
}
