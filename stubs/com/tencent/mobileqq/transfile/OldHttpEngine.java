// Plain stand-in for the host messenger's class of this name: the INetEngine that runs HTTP
// requests on a HttpCommunicator.
package com.tencent.mobileqq.transfile;

import com.tencent.mobileqq.utils.httputils.HttpCommunicator;

public class OldHttpEngine implements INetEngine {
    private final HttpCommunicator communicator;

    public OldHttpEngine(HttpCommunicator communicator, boolean shared) {
        this.communicator = communicator;
    }

    @Override
    public void sendRequest(NetReq req) {
        communicator.execute((HttpNetReq) req);
    }

    @Override
    public void cancelRequest(NetReq req) {
        communicator.cancel((HttpNetReq) req);
    }
}
