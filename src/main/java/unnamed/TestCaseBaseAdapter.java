/*
 * Abstract base adapter bound to a DingdongTestCaseActivity; subclasses must accept a raw
 * ArrayList of test cases through setTestCases.
 */
package unnamed;

import com.sydatra.adapter.DingdongBaseAdapter;
import com.sydatra.business.testcase.activity.DingdongTestCaseActivity;

import java.util.ArrayList;

public
abstract class TestCaseBaseAdapter extends DingdongBaseAdapter {
   final DingdongTestCaseActivity activity;
   
   TestCaseBaseAdapter(DingdongTestCaseActivity activity) {
      this.activity = activity;
   }
   
   public abstract void setTestCases (ArrayList testCases);
}
