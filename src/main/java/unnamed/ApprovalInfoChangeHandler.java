/*
 * Reports an approval read from the local database to a weakly held operator callback, then asks
 * the server for the current version by server id. If the callback has been collected, nothing is
 * reported and no request is sent. A null approval is reported as error 11, with its message from
 * ApprovalDefine. The server reply goes to ApprovalInfoReloadCallback, which gets this handler and
 * the same callback.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

import java.lang.ref.WeakReference;

public class ApprovalInfoChangeHandler
    implements ApprovalDBRunnalble.DBApprovalInfoChangCallback
{

    public ApprovalInfoChangeHandler(ApprovalEngine approvalengine, WeakReference weakreference)
    {
        engine = approvalengine;
        // Because the callback is held weakly, it may be called twice: once with the local copy
        // and once after the server reply.
        callbackRef = weakreference;
    }

    @Override
    public void onApprovalInfoChanged(IApproval<?> iapproval)
    {
        IApprovalEngine.IOperatorCallback ioperatorcallback = (IApprovalEngine.IOperatorCallback)callbackRef.get();
        // deliver the locally stored approval first, then refresh it from the server
        if (iapproval != null && ioperatorcallback != null)
            ioperatorcallback.onOperated(0, "", iapproval);
        if (ioperatorcallback != null)
        {
            if (iapproval == null)
                ioperatorcallback.onOperated(11, ApprovalDefine.getErrorMessage(11), iapproval);
            else
            if (iapproval.getServerId() != null)
                engine.protoEngine.requestGetApprovalById(iapproval.getServerId(), iapproval.getSessionId(), new ApprovalInfoReloadCallback(this, ioperatorcallback, iapproval));
        }
    }

    final ApprovalEngine engine;
    final WeakReference callbackRef;
}
