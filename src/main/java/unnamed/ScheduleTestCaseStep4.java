/*
 * Wraps the suite's revokeFeed step as a Runnable so it can be posted or bound to a test case
 * action.
 */
package unnamed;

import com.sydatra.business.testcase.cases.ScheduleTestCaseSuite;

public class ScheduleTestCaseStep4 implements Runnable {

    final ScheduleTestCaseSuite suite;

    public ScheduleTestCaseStep4(ScheduleTestCaseSuite scheduleTestCaseSuite) {
        this.suite = scheduleTestCaseSuite;
    }

    @Override
    public void run() {
        ScheduleTestCaseSuite.revokeFeed(this.suite);
    }

}
