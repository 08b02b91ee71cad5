/*
 * Runnable that calls the adapter's fetchAllAppsList(false) on whichever thread runs it; the
 * adapter reference is its only state.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;

public class AppsGridRefreshTask
  implements Runnable
{
  final OfficeAppsGridViewAdapter adapter;

  public AppsGridRefreshTask(OfficeAppsGridViewAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void run()
  {
    this.adapter.fetchAllAppsList(false);
  }
}
