/*
 * Lazily builds one shared INetEngine: the first getEngine call starts an HttpCommunicator that
 * reports traffic to an HttpFlowCountListener and wraps it in an OldHttpEngine, and later calls
 * reuse it.
 */
package com.sydatra.base;

import com.tencent.mobileqq.transfile.INetEngine;
import com.tencent.mobileqq.transfile.OldHttpEngine;
import com.tencent.mobileqq.utils.httputils.HttpCommunicator;
import com.tencent.mobileqq.utils.httputils.IHttpCommunicatorFlowCount;

import unnamed.HttpFlowCountListener;

public class DingdongNetEngine {
    /**
     * Volatile so a thread that skips the lock sees a fully built engine; the second check under
     * the class lock keeps two threads from each starting a communicator.
     */
    private static volatile INetEngine engine = null;
    private static IHttpCommunicatorFlowCount flowCounter = new HttpFlowCountListener();
    public static INetEngine getEngine() {
        if (engine == null) {
            synchronized (DingdongNetEngine.class) {
                if (engine == null) { // check again within monitor
                    // create the net engine object
                    HttpCommunicator httpCommunicator = new HttpCommunicator(flowCounter, 128);
                    httpCommunicator.start();
                    engine = new OldHttpEngine(httpCommunicator, true);
                }
            }
        }
        return engine;
    }
}
