/*
 * Wraps the suite's openFeedList step as a Runnable so it can be posted or bound to a test case
 * action.
 */
package unnamed;

import com.sydatra.business.testcase.cases.ScheduleTestCaseSuite;

public class ScheduleTestCaseStep8 implements Runnable {

    final ScheduleTestCaseSuite suite;

    public ScheduleTestCaseStep8(ScheduleTestCaseSuite scheduleTestCaseSuite) {
        this.suite = scheduleTestCaseSuite;
    }

    @Override
    public void run() {
        ScheduleTestCaseSuite.openFeedList(this.suite);
    }

}
