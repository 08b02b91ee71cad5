/*
 * Shows test cases as buttons, one per case, each labelled with the case title. getView stores
 * each row's position in the button's tag. All buttons share one click listener, which reads that
 * tag to run the matching case. setCases swaps in a new list and refreshes the view. release sets
 * the list to null, so setCases must supply a list before getCount or getView is called again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sydatra.business.testcase.activity.DingdongTestCaseActivity;
import com.sydatra.business.testcase.cases.DingdongTestCaseSuite;

import java.util.ArrayList;

public class TestCaseListAdapter extends DingdongTestCaseActivity.TestCaseAdapter {

    final DingdongTestCaseActivity activity;
    ArrayList<DingdongTestCaseSuite.TestCase> testCases = new ArrayList<DingdongTestCaseSuite.TestCase>();
    private View.OnClickListener itemClickListener = new TestCaseClickListener(this);

    public TestCaseListAdapter(DingdongTestCaseActivity activity) {
        // The base adapter is an inner class of the activity, so its constructor needs the
        // enclosing activity instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void setCases(ArrayList<DingdongTestCaseSuite.TestCase> cases) {
        testCases = cases;
        notifyDataSetChanged();
    }

    @Override
    public void release() {
        testCases = null;
    }

    @Override
    public int getCount() {
        return testCases.size();
    }

    @Override
    public Object getItem(int position) {
        return testCases.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button btn = null;
        if (null == convertView) {
            btn = (Button) activity.getLayoutInflater().inflate(2130903410, null);
            // Only newly inflated buttons get the listener; recycled buttons already carry it, and
            // only their text and tag are updated.
            btn.setOnClickListener(itemClickListener);
        } else {
            btn = (Button) convertView;
        }
        DingdongTestCaseSuite.TestCase testCase = testCases.get(position);
        btn.setText(testCase.title);
        btn.setTag(position);

        return btn;
    }

}
