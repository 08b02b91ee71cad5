package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

import java.lang.ref.WeakReference;

/**
 * Lookup by server id: a locally known approval is delivered at once; in either case the server
 * is asked for its latest state (ApprovalInfoRefreshCallback stores it). The callback is held
 * weakly; once it is collected, nothing is reported or fetched.
 */
public class DBApprovalChangeCallback implements ApprovalDBRunnalble.DBApprovalInfoChangCallback {
    final ApprovalEngine engine;
    final WeakReference<IApprovalEngine.IOperatorCallback> callbackRef;
    final String serverId;

    public DBApprovalChangeCallback(ApprovalEngine engine, WeakReference<IApprovalEngine.IOperatorCallback> callbackRef, String serverId) {
        this.engine = engine;
        this.callbackRef = callbackRef;
        this.serverId = serverId;
    }

    @Override
    public void onApprovalInfoChanged(IApproval<?> approval) {
        IApprovalEngine.IOperatorCallback callback = callbackRef.get();
        if (callback == null)
            return;
        if (approval != null)
            callback.onOperated(0, "", approval);
        long sessionId = (approval == null) ? 0 : approval.getSessionId();
        engine.protoEngine.requestGetApprovalById(serverId, sessionId, new ApprovalInfoRefreshCallback(this, callback, approval));
    }
}
