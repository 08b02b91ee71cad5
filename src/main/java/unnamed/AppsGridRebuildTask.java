/*
 * Runnable that, when run, asks the office apps grid adapter to reload its red-point status; it
 * keeps only the adapter reference.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;

public class AppsGridRebuildTask
  implements Runnable
{
  final OfficeAppsGridViewAdapter adapter;

  public AppsGridRebuildTask(OfficeAppsGridViewAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void run()
  {
    this.adapter.loadRedPointStatus();
  }
}
