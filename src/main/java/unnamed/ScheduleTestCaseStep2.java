/*
 * Wraps the suite's updateFeed step as a Runnable so it can be posted or bound to a test case
 * action.
 */
package unnamed;

import com.sydatra.business.testcase.cases.ScheduleTestCaseSuite;

public class ScheduleTestCaseStep2 implements Runnable {

    final ScheduleTestCaseSuite suite;

    public ScheduleTestCaseStep2(ScheduleTestCaseSuite scheduleTestCaseSuite) {
        this.suite = scheduleTestCaseSuite;
    }

    @Override
    public void run() {
        ScheduleTestCaseSuite.updateFeed(this.suite);
    }

}
