/*
 * Defers the adapter's rebuild call until whatever thread runs this Runnable executes it.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;

public class AppsGridRebuildRunnable implements Runnable {
    final OfficeAppsGridViewAdapter adapter;

    public AppsGridRebuildRunnable(OfficeAppsGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.rebuild();
    }
}
