/*
 * Implements the flow-count interface with an empty method, so every reported amount is discarded.
 */
package unnamed;

import com.tencent.mobileqq.utils.httputils.IHttpCommunicatorFlowCount;

public final class NoopFlowCounter implements IHttpCommunicatorFlowCount {
    @Override
    public void countFlow(boolean flag, int first, int second, int third, long amount) {
    }
}
