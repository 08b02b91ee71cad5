package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;

/**
 * Hands the reply of the hasten request to the caller's IResultCallback.
 */
public class ResultForwardCallback implements AppProtoCallBack.ProtoResultCallBack {
    final ApprovalEngine engine;
    final IApprovalEngine.IResultCallback callback;

    public ResultForwardCallback(ApprovalEngine engine, IApprovalEngine.IResultCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onResult(int result, String strMsg) {
        if (callback != null) {
            callback.onResult(result, strMsg);
        }
    }
}
