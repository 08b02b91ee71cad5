/*
 * A test suite with a single toast case. registerCases adds that case only while the list is
 * empty, so calling it again adds no duplicate.
 */
package unnamed;

import com.sydatra.business.testcase.cases.DingdongTestCaseSuite;

public final class UncategorizedTestCaseSuite extends DingdongTestCaseSuite {

    @Override
    public String getSuiteName() {
        return "未分类";
    }

    @Override
    public void registerCases() {
        if (cases.isEmpty()) {
            addCase("默认用例", new ShowMessageRunnable(this));
        }
    }
}
