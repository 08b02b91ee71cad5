/*
 * Touch listener for one grid position that reports a press and its end to the adapter and never
 * consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.sydatra.business.officecenter.adapter.GridViewAdapter;

public class GridItemTouchListener
  implements View.OnTouchListener
{
  final GridViewAdapter adapter;
  private int position;

  public GridItemTouchListener(GridViewAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    default:
     return false;
    case 0:
      this.adapter.onTouchDown(view, this.position);
      return false;
    // Cancel (3) and up (1) fall out of the switch to onTouchUp below, so a cancelled touch ends
    // the same way as a release.
    case 3:
    case 1:
    }
    this.adapter.onTouchUp(view, this.position);
    return false;
  }
}
