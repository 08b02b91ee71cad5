/*
 * Click listener bound to one grid position at construction; every click on the view is forwarded
 * to the adapter's onItemDrop with that position.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.officecenter.adapter.GridViewAdapter;

public class GridItemClickListener
  implements View.OnClickListener
{
  final GridViewAdapter adapter;
  private int position;

  public GridItemClickListener(GridViewAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View view)
  {
    this.adapter.onItemDrop(view, this.position);
  }
}
