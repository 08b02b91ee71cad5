/*
 * Indexes every approval in a list loaded from the database into the data center's id and
 * server-id caches, then hands the same list to the wrapped callback.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.ApprovalDataCenter;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

import java.util.List;

public class ApprovalListCacheCallback
    implements ApprovalDBRunnalble.DBQueryApprovalListCallback
{

    public ApprovalListCacheCallback(ApprovalDataCenter approvaldatacenter, ApprovalDBRunnalble.DBQueryApprovalListCallback dbqueryapprovallistcallback)
    {
        center = approvaldatacenter;
        callback = dbqueryapprovallistcallback;
    }

    @Override
    public void onApprovalListReady(List<IApproval<?>> list)
    {
        // A null list is passed through without caching; the wrapped callback is then called
        // without a null check.
        if (list != null)
        {
            for (IApproval<?> iapproval : list)
            {
                String s = iapproval.getServerId();
                long l = iapproval.getSessionId();
                center.approvalsById.put(l, iapproval);
                // Unlike the single-approval callbacks, the server id is used as a key even when
                // empty, and a later entry with the same key replaces the earlier one.
                center.approvalsByServerId.put(s, iapproval);
            }
        }
        callback.onApprovalListReady(list);
    }

    final ApprovalDataCenter center;
    final ApprovalDBRunnalble.DBQueryApprovalListCallback callback;
}
