/*
 * Defers the adapter's reload(false) call until whatever thread runs this Runnable executes it.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;

public class AppsGridRefreshRunnable implements Runnable {
    final OfficeAppsGridViewAdapter adapter;

    public AppsGridRefreshRunnable(OfficeAppsGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.reload(false);
    }
}
