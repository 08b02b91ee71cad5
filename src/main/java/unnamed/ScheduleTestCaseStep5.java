/*
 * Wraps the suite's fetchFeedDetail step as a Runnable so it can be posted or bound to a test case
 * action.
 */
package unnamed;

import com.sydatra.business.testcase.cases.ScheduleTestCaseSuite;

public class ScheduleTestCaseStep5 implements Runnable {

    final ScheduleTestCaseSuite suite;

    public ScheduleTestCaseStep5(ScheduleTestCaseSuite scheduleTestCaseSuite) {
        this.suite = scheduleTestCaseSuite;
    }

    @Override
    public void run() {
        ScheduleTestCaseSuite.fetchFeedDetail(this.suite);
    }

}
