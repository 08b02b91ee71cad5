/*
 * Delivers a single approval read from the database to the query's weakly held callback; if that
 * callback has been collected, the result is dropped.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;

public class QuerySingleApprovalRunnable
    implements Runnable
{

    public QuerySingleApprovalRunnable(ApprovalDBRunnalble.QuerySingleApprovalEntity querysingleapprovalentity)
    {
        query = querysingleapprovalentity;
    }

    @Override
    public void run()
    {
        // The reference is read once, so the null check and the call use the same object.
        ApprovalDBRunnalble.DBApprovalInfoChangCallback dbapprovalinfochangcallback = query.callbackRef.get();
        if (dbapprovalinfochangcallback != null)
            dbapprovalinfochangcallback.onApprovalInfoChanged(query.approval);
    }

    final ApprovalDBRunnalble.QuerySingleApprovalEntity query;
}
