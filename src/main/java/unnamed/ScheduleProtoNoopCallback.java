/*
 * A schedule response callback that ignores every result, error text and argument, for requests
 * whose reply the suite does not handle.
 */
package unnamed;

import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.business.testcase.cases.ScheduleTestCaseSuite;

public class ScheduleProtoNoopCallback implements ScheduleProtoManager.Callback {

    final ScheduleTestCaseSuite suite;

    public ScheduleProtoNoopCallback(ScheduleTestCaseSuite scheduleTestCaseSuite) {
        this.suite = scheduleTestCaseSuite;
    }

    @Override
    public void onResult(int result, int statusCode, String errMsg, Object... args) {

    }

}
