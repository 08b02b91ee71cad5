/*
 * Suite under a fixed name whose single case runs DefaultSuiteToastTask.
 */
package unnamed;

import com.sydatra.business.testcase.cases.DingdongTestCaseSuite;

public final class DefaultTestCaseSuite extends DingdongTestCaseSuite {
   @Override
   public String getSuiteName() {
      return "未分类";
   }
    
   @Override
   public void registerCases() {
      // The guard makes repeated registerCases calls add the default case only once.
      if (this.cases.isEmpty()) {
         this.addCase ("默认用例", new DefaultSuiteToastTask (this));
      }
   }
}
