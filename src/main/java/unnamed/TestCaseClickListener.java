/*
 * Runs the test case behind a clicked button. It indexes the adapter's current case list with the
 * position stored in the button's tag.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.testcase.cases.DingdongTestCaseSuite;

class TestCaseClickListener implements View.OnClickListener {

    final TestCaseListAdapter adapter;

    TestCaseClickListener(TestCaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        DingdongTestCaseSuite.TestCase testCase = adapter.testCases.get(index);
        testCase.action.run();
    }
}
