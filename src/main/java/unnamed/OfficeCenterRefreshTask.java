/*
 * Runnable that, when run, writes a log entry through PreciseLogCat_raven and then calls
 * OfficeCenterActivity.applyNetState with the activity and the showLoading flag fixed at
 * construction.
 */
package unnamed;

import com.sydatra.business.officecenter.activity.OfficeCenterActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class OfficeCenterRefreshTask
  implements Runnable
{
  final OfficeCenterActivity activity;
  final boolean showLoading;

  public OfficeCenterRefreshTask(OfficeCenterActivity activity, boolean showLoading)
  {
    this.activity = activity;
    this.showLoading = showLoading;
  }

  public void run()
  {
    // The log call receives this task and a fixed string argument, and it runs before the network
    // state is applied.
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwkt8xPl3LzXA9hCURnFqHYXBWPOg5V8CM1fUWvOX1ET7BCGK+uN6sDGN5shf7awmkzExDfM+BhS7OE3oxk3zHyqvYZ1dA8fKqKk0q5W9t5rZ38D0NOAVWe8TH4s1UZuYp5ZNBgcEMVLwBkcJkiPPwRc=");
    OfficeCenterActivity.applyNetState(this.activity, this.showLoading);
  }
}
