/*
 * Wraps the suite's fetchRepeatFeeds step as a Runnable so it can be posted or bound to a test
 * case action.
 */
package unnamed;

import com.sydatra.business.testcase.cases.ScheduleTestCaseSuite;

public class ScheduleTestCaseStep7 implements Runnable {

    final ScheduleTestCaseSuite suite;

    public ScheduleTestCaseStep7(ScheduleTestCaseSuite scheduleTestCaseSuite) {
        this.suite = scheduleTestCaseSuite;
    }

    @Override
    public void run() {
        ScheduleTestCaseSuite.fetchRepeatFeeds(this.suite);
    }

}
