/*
 * Delivers an approval found by server id to the query's weakly held callback; if that callback
 * has been collected, the result is dropped.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;

public class QuerySingleApprovalByServerIdRunnable
    implements Runnable
{

    public QuerySingleApprovalByServerIdRunnable(ApprovalDBRunnalble.QuerySingleApprovalEntityByServerId querysingleapprovalentitybyserverid)
    {
        query = querysingleapprovalentitybyserverid;
    }

    @Override
    public void run()
    {
        // The reference is read once, so the null check and the call use the same object.
        ApprovalDBRunnalble.DBApprovalInfoChangCallback dbapprovalinfochangcallback = query.callbackRef.get();
        if (dbapprovalinfochangcallback != null)
            dbapprovalinfochangcallback.onApprovalInfoChanged(query.approval);
    }

    final ApprovalDBRunnalble.QuerySingleApprovalEntityByServerId query;
}
