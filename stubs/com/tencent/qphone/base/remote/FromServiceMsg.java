// Plain stand-in for the host messenger's class: the server's answer to one request. Result code
// 1000 means the request went through; the body is the wup buffer.
package com.tencent.qphone.base.remote;

public class FromServiceMsg {
    public static final int RESULT_SUCCESS = 1000;

    private int resultCode;
    private byte[] wupBuffer = new byte[0];

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return resultCode == RESULT_SUCCESS;
    }

    public byte[] getWupBuffer() {
        return wupBuffer;
    }

    public void putWupBuffer(byte[] buffer) {
        wupBuffer = buffer;
    }
}
