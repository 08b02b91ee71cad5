/*
 * Passes one of two byte fields of the queried entity to the query's callback: extApprover when
 * useExtApprover is set, externData otherwise. Nothing runs without a callback.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;

public class QueryExtApproverRunnable
    implements Runnable
{

    public QueryExtApproverRunnable(ApprovalDBRunnalble.QueryExtApprover queryextapprover)
    {
        query = queryextapprover;
    }

    @Override
    public void run()
    {
        if (query.callback != null)
        {
            if (query.useExtApprover)
                query.callback.onExtDataRead(query.entity.extApprover);
            else
                query.callback.onExtDataRead(query.entity.externData);
        }
    }

    final ApprovalDBRunnalble.QueryExtApprover query;
}
