/*
 * Holds the adapter and calls its reload(false) when this Runnable is executed, on whatever thread
 * runs it.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;

public class AppsGridReloadRunnable implements Runnable {
    final OfficeAppsGridViewAdapter adapter;

    public AppsGridReloadRunnable(OfficeAppsGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.reload(false);
    }
}
