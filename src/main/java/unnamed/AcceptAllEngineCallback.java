package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;

/**
 * Engine side of listenAccept: hands the agree-all reply (result, message, failure count) to the
 * caller's IAcceptCallback.
 */
public class AcceptAllEngineCallback implements AppProtoCallBack.AcceptAllcallBack {
    final ApprovalEngine engine;
    final IApprovalEngine.IAcceptCallback callback;

    public AcceptAllEngineCallback(ApprovalEngine engine, IApprovalEngine.IAcceptCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onAcceptAll(int result, String strMsg, int failCount) {
        if (callback != null) {
            callback.onAccept(result, strMsg, failCount);
        }
    }
}
