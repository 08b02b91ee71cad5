/*
 * Runnable that, when run, triggers fetchAllAppsList(false) on the given adapter and holds no
 * state beyond that adapter.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;

public class AppsGridUpdateTask
  implements Runnable
{
  final OfficeAppsGridViewAdapter adapter;

  public AppsGridUpdateTask(OfficeAppsGridViewAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void run()
  {
    this.adapter.fetchAllAppsList(false);
  }
}
