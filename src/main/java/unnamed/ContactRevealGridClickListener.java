/*
 * Forwards a click on a reveal grid cell to the adapter's item click listener, casting the view's
 * tag to an IMember; the click is dropped when no listener is registered.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.adapter.ApprovalContactRevealGridViewAdapter;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;

public class ContactRevealGridClickListener
  implements View.OnClickListener
{
  final ApprovalContactRevealGridViewAdapter adapter;
  
  public ContactRevealGridClickListener(ApprovalContactRevealGridViewAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.adapter.getItemClickListener() != null) {
      this.adapter.getItemClickListener().onItemClick((IMember)view.getTag());
    }
  }
}
