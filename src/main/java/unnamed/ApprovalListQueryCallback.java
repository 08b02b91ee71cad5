/*
 * Starts the server list request once the locally stored approvals are ready, passing them with
 * the paging id, page count and list type. It keeps these request parameters for
 * ApprovalListFetchCallback, which merges the server reply into the cached list for this type and
 * reports it through the list callback.
 */
package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

import java.util.List;

public class ApprovalListQueryCallback
    implements ApprovalDBRunnalble.DBQueryApprovalListCallback
{

    public ApprovalListQueryCallback(ApprovalEngine approvalengine, IApprovalEngine.IApprovalListCallback iapprovallistcallback, long l, boolean flag, int i, IApprovalEngine.e_ListType e_listtype)
    {
        engine = approvalengine;
        callback = iapprovallistcallback;
        ownerId = l;
        refresh = flag;
        pageCount = i;
        listType = e_listtype;
    }

    @Override
    public void onApprovalListReady(List<IApproval<?>> list)
    {
        // Without a list callback the local result is dropped and no server request is made.
        if (callback != null)
        {
            long l = ownerId;
            // A refresh requests from -1 instead of the stored id; for example ownerId 500 with
            // refresh true sends -1.
            if (refresh)
                l = -1L;
            engine.protoEngine.requestGetList(list, l, pageCount, listType, new ApprovalListFetchCallback(this, list));
        }
    }

    final ApprovalEngine engine;
    final IApprovalEngine.IApprovalListCallback callback;
    final long ownerId;
    final boolean refresh;
    final int pageCount;
    final IApprovalEngine.e_ListType listType;
}
