/*
 * Runnable that shows a fixed toast text through DingdongHelper each time it runs, keeping its
 * suite.
 */
package unnamed;

import com.sydatra.util.DingdongHelper;

class DefaultSuiteToastTask implements Runnable {
   final DefaultTestCaseSuite suite;
   
   DefaultSuiteToastTask (DefaultTestCaseSuite suite) {
      this.suite = suite;
   }
   
   @Override
   public void run () {
       DingdongHelper.showToastText ("德玛西亚!", 0);
   }
}
