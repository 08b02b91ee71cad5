package unnamed;

import com.sydatra.business.testcase.cases.DingdongTestCaseSuite;

public final class DefaultTestCaseSuite extends DingdongTestCaseSuite {
   @Override
   protected String getSuiteName() {
      return "未分类";
   }
    
   @Override
   public void registerTestCases() {
      // The guard keeps repeated registration from adding the default case twice.
      if (this.testCases.isEmpty()) {
         this.addTestCase ("默认用例", new DefaultSuiteToastTask (this));
      }
   }
}
