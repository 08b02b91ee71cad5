/*
 * Forwards a click on a grid cell to the adapter's item click listener, passing the Item stored in
 * the view's tag; nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.adapter.ApprovalContactChooseGridViewAdapter;

public class ContactChooseGridClickListener
  implements View.OnClickListener
{
  final ApprovalContactChooseGridViewAdapter adapter;
  
  public ContactChooseGridClickListener(ApprovalContactChooseGridViewAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.adapter.getItemClickListener() != null) {
      this.adapter.getItemClickListener().onItemClick((ApprovalContactChooseGridViewAdapter.Item)view.getTag());
    }
  }
}
