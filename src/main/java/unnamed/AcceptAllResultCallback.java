package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;

/**
 * Engine side of listenResult: the same agree-all reply, reported through IResultCallback, so
 * the failure count is dropped.
 */
public class AcceptAllResultCallback implements AppProtoCallBack.AcceptAllcallBack {
    final ApprovalEngine engine;
    final IApprovalEngine.IResultCallback callback;

    public AcceptAllResultCallback(ApprovalEngine engine, IApprovalEngine.IResultCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onAcceptAll(int result, String strMsg, int failCount) {
        if (callback != null) {
            callback.onResult(result, strMsg);
        }
    }
}
