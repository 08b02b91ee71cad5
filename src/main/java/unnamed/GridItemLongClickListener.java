/*
 * Long-click listener for one grid position that starts a drag through the adapter's grid view,
 * passing the item's parent view, only when the adapter reports that position draggable.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.officecenter.adapter.GridViewAdapter;

public class GridItemLongClickListener
  implements View.OnLongClickListener
{
  final GridViewAdapter adapter;
  private int position;

  public GridItemLongClickListener(GridViewAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public boolean onLongClick(View view)
  {
    if (this.adapter.isDraggable(this.position))
    {
      view.setPressed(false);
      View parent = (View)view.getParent();
      this.adapter.gridView.startDrag(parent, view, this.position);
    }
    // Returning false reports the long click as not consumed, even when a drag started.
    return false;
  }
}
