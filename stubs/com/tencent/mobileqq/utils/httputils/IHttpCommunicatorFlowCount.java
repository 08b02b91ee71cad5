// Plain stand-in for the host messenger's interface of this name: told of the traffic of each
// finished request.
package com.tencent.mobileqq.utils.httputils;

public interface IHttpCommunicatorFlowCount {
    void countFlow(boolean wifi, int requestSize, int responseSize, int costMillis, long time);
}
