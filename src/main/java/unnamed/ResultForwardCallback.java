package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;

/**
 * Hands the reply of the hasten request to the caller's IResultCallback, as ResultCallback does for share.
 */
public class ResultForwardCallback extends ResultCallback {
    public ResultForwardCallback(ApprovalEngine engine, IApprovalEngine.IResultCallback callback) {
        super(engine, callback);
    }
}
