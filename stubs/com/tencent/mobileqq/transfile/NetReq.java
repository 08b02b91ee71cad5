// Plain stand-in for the host messenger's class of this name: a request handed to an INetEngine.
package com.tencent.mobileqq.transfile;

public class NetReq {
    /** Where, in the transfer, the next attempt starts. */
    public long offset;
    /** Told of progress and of the result. */
    public INetEngine.INetEngineListener callback;
    /** Asked to adjust the request before a broken transfer is tried again. */
    public INetEngine.IBreakDownFix breakDownFix;
    /** The caller's label for this request. */
    public Object requestTag;
}
