/*
 * A Runnable that, when run, selects the list view row at the position fixed at construction,
 * which scrolls that row into view.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

public class ScheduleListScrollRunnable
  implements Runnable
{
  public ScheduleListScrollRunnable(ScheduleListActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void run()
  {
    this.activity.listView.setSelection(this.position);
  }
    final ScheduleListActivity activity;
    final int position;
}
