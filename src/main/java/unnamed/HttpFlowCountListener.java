/*
 * Flow-count listener whose countFlow ignores every report, so no traffic figures are recorded.
 */
package unnamed;

import com.tencent.mobileqq.utils.httputils.IHttpCommunicatorFlowCount;

public final class HttpFlowCountListener implements IHttpCommunicatorFlowCount {
    @Override
    public void countFlow(boolean wifiMode, int reqSize, int rspSize, int cost, long timestamp) {
    }
}
