/*
 * Fills the data center's id and server-id caches from an approval loaded from the database, then
 * passes the approval to an optional wrapped callback. The id cache is keyed by the approval's
 * session id, so a later load of the same session replaces the earlier entry.
 */
package unnamed;

import android.text.TextUtils;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.ApprovalDataCenter;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class ApprovalCacheCallback
    implements ApprovalDBRunnalble.DBApprovalInfoChangCallback
{

    public ApprovalCacheCallback(ApprovalDataCenter approvaldatacenter, ApprovalDBRunnalble.DBApprovalInfoChangCallback dbapprovalinfochangcallback)
    {
        center = approvaldatacenter;
        callback = dbapprovalinfochangcallback;
    }

    @Override
    public void onApprovalInfoChanged(IApproval<?> iapproval)
    {
        // A null result skips caching and is forwarded as null when a callback exists.
        if (iapproval == null)
        {
            if (callback != null)
                callback.onApprovalInfoChanged(null);
            return;
        }
        Approval approval = (Approval)iapproval;
        // The id cache stores the object as given; the server-id cache below gets the same object
        // through its Approval cast.
        center.approvalsById.put(approval.getSessionId(), iapproval);
        // An empty server id is not indexed, so a lookup by server id will miss this approval.
        if (!TextUtils.isEmpty(approval.getServerId()))
            center.approvalsByServerId.put(new String(approval.getServerId()), approval);
        if (callback != null)
            callback.onApprovalInfoChanged(iapproval);
    }

    final ApprovalDataCenter center;
    final ApprovalDBRunnalble.DBApprovalInfoChangCallback callback;
}
