/*
 * Wraps the suite's createFeed step as a Runnable so it can be posted or bound to a test case
 * action.
 */
package unnamed;

import com.sydatra.business.testcase.cases.ScheduleTestCaseSuite;

public class ScheduleTestCaseStep1 implements Runnable {

    final ScheduleTestCaseSuite suite;

    public ScheduleTestCaseStep1(ScheduleTestCaseSuite scheduleTestCaseSuite) {
        this.suite = scheduleTestCaseSuite;
    }

    @Override
    public void run() {
        ScheduleTestCaseSuite.createFeed(this.suite);
    }

}
