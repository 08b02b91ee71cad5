// Plain stand-in for the host messenger's class of this name: the result of a request. errorType
// is 0 when a reply came (see statusCode and body), else the kind of failure and errorCode its code.
package com.tencent.mobileqq.transfile;

public class NetResp {
    public static final int ERR_TYPE_NONE = 0;
    public static final int ERR_TYPE_NETWORK = 1;
    public static final int ERR_TYPE_FILE = 2;
    /** errorCode of a request that could not reach any address or broke too often. */
    public static final int ERR_NETWORK = 9004;
    /** errorCode of a reply that could not be written to the local file. */
    public static final int ERR_FILE = 9303;

    public int errorType = ERR_TYPE_NONE;
    public int errorCode;
    public String errorDesc;
    public int statusCode;
    public byte[] body;
    /** Bytes received by the current attempt. */
    public long receivedSize;
    public long totalSize;
}
