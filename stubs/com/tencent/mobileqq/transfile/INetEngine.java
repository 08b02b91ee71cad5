// Plain stand-in for the host messenger's interface of this name: runs requests in the
// background and reports through the request's callback.
package com.tencent.mobileqq.transfile;

public interface INetEngine {
    void sendRequest(NetReq req);

    void cancelRequest(NetReq req);

    interface INetEngineListener {
        void onResp(NetResp resp);

        void onUpdateProgress(NetReq req, long transferredSize, long totalSize);
    }

    interface IBreakDownFix {
        void fixBreakDown(NetReq req, NetResp resp);
    }
}
