/*
 * Stores the feed id from a successful schedule response into the suite's feed data.
 */
package unnamed;

import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.business.testcase.cases.ScheduleTestCaseSuite;

public class ScheduleFeedIdCallback implements ScheduleProtoManager.Callback {

    final ScheduleTestCaseSuite suite;

    public ScheduleFeedIdCallback(ScheduleTestCaseSuite scheduleTestCaseSuite) {
        this.suite = scheduleTestCaseSuite;
    }

    @Override
    public void onResult(int result, int statusCode, String errMsg, Object... args) {
        // Only result 1000 with status 0 counts, and args[0] is expected to be a String id. Any
        // other result leaves the previous feedId unchanged.
        if (1000 == result && 0 == statusCode) {
            ScheduleTestCaseSuite.getFeedsData(this.suite).feedId = (String) args[0];
        }

    }

}
