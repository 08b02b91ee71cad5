/*
 * Wraps the suite's deleteFeed step as a Runnable so it can be posted or bound to a test case
 * action.
 */
package unnamed;

import com.sydatra.business.testcase.cases.ScheduleTestCaseSuite;

public class ScheduleTestCaseStep3 implements Runnable {

    final ScheduleTestCaseSuite suite;

    public ScheduleTestCaseStep3(ScheduleTestCaseSuite scheduleTestCaseSuite) {
        this.suite = scheduleTestCaseSuite;
    }

    @Override
    public void run() {
        ScheduleTestCaseSuite.deleteFeed(this.suite);
    }

}
