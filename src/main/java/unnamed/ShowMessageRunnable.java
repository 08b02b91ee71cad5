/*
 * When run, shows a fixed toast text through DingdongHelper; it is the action of the case
 * UncategorizedTestCaseSuite registers.
 */
package unnamed;

import com.sydatra.util.DingdongHelper;

class ShowMessageRunnable implements Runnable {

    final UncategorizedTestCaseSuite suite;

    ShowMessageRunnable(UncategorizedTestCaseSuite outer) {
        suite = outer;
    }

    @Override
    public void run() {
        DingdongHelper.showToastText("德玛西亚!", 0);
    }

}
