/*
 * Wraps a database callback so that an approval loaded by id is put into the data center's two
 * caches before the wrapped callback sees it. Unlike ApprovalCacheCallback, the id cache key is
 * the id given at construction, not the approval's own session id.
 */
package unnamed;

import android.text.TextUtils;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.ApprovalDataCenter;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class ApprovalByIdCacheCallback
    implements ApprovalDBRunnalble.DBApprovalInfoChangCallback
{

    public ApprovalByIdCacheCallback(ApprovalDataCenter approvaldatacenter, ApprovalDBRunnalble.DBApprovalInfoChangCallback dbapprovalinfochangcallback, long l)
    {
        center = approvaldatacenter;
        callback = dbapprovalinfochangcallback;
        approvalId = l;
    }

    @Override
    public void onApprovalInfoChanged(IApproval<?> iapproval)
    {
        // A null result is forwarded as null and nothing is cached, so a miss leaves any existing
        // cache entry in place.
        if (iapproval == null)
        {
            if (callback != null)
                callback.onApprovalInfoChanged(null);
            return;
        }
        Approval approval = (Approval)iapproval;
        center.approvalsById.put(approvalId, iapproval);
        // Approvals with an empty or null server id stay out of the server-id cache; a new String
        // copy of the id is used as the key.
        if (!TextUtils.isEmpty(approval.getServerId()))
            center.approvalsByServerId.put(new String(approval.getServerId()), approval);
        // The wrapped callback is optional; caching happens even when it is null.
        if (callback != null)
            callback.onApprovalInfoChanged(iapproval);
    }

    final ApprovalDataCenter center;
    final ApprovalDBRunnalble.DBApprovalInfoChangCallback callback;
    final long approvalId;
}
