/*
 * Forwards a click in the horizontal contact-choose list to the adapter's item click listener with
 * the Item held in the clicked view's tag, and ignores it when no listener is set.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.adapter.ApprovalContactChooseHorListViewAdapter;

public class ContactChooseHorClickListener
  implements View.OnClickListener
{
  final ApprovalContactChooseHorListViewAdapter adapter;
  
  public ContactChooseHorClickListener(ApprovalContactChooseHorListViewAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.adapter.getItemClickListener() != null) {
      this.adapter.getItemClickListener().onItemClick((ApprovalContactChooseHorListViewAdapter.Item)view.getTag());
    }
  }
}
