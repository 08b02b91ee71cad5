/*
 * Wraps the suite's fetchNonRepeatFeeds step as a Runnable so it can be posted or bound to a test
 * case action.
 */
package unnamed;

import com.sydatra.business.testcase.cases.ScheduleTestCaseSuite;

public class ScheduleTestCaseStep6 implements Runnable {

    final ScheduleTestCaseSuite suite;

    public ScheduleTestCaseStep6(ScheduleTestCaseSuite scheduleTestCaseSuite) {
        this.suite = scheduleTestCaseSuite;
    }

    @Override
    public void run() {
        ScheduleTestCaseSuite.fetchNonRepeatFeeds(this.suite);
    }

}
