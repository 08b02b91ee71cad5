/*
 * Routes clicks in the horizontal reveal list by view id: the icon goes to onItemClick and the
 * cuiban view goes to onItemAction, and both need an item click listener to be set.
 */
package unnamed;

import android.view.View;

import com.sydatra.R;
import com.sydatra.business.approval.adapter.ApprovalContactRevealHorListViewAdapter;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;

public class ContactRevealHorClickListener
  implements View.OnClickListener
{
  final ApprovalContactRevealHorListViewAdapter adapter;
  
  public ContactRevealHorClickListener(ApprovalContactRevealHorListViewAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    IMember member = null;
    int id = view.getId();
    Object tag = view.getTag();
    // The member comes from the tag, which may be a ContactRevealHorTag wrapping it or a bare
    // IMember; a null tag, any other tag type or a null member ends the click.
    if (tag != null)
    {
      if ((tag instanceof ContactRevealHorTag)) {
        member = ((ContactRevealHorTag)tag).member;
      }
    }
    else
    {
      return;
    }
    if ((tag instanceof IMember)) {
      member = (IMember)tag;
    }
    if (member == null) {
      return;
    }
    if (R.id.icon == id)
    {
      if (this.adapter.getItemClickListener() != null) {
        this.adapter.getItemClickListener().onItemClick(member);
      }
      return;
    }
    if (R.id.cuiban == id)
    {
      if (this.adapter.getItemClickListener() != null) {
        this.adapter.getItemClickListener().onItemAction(member);
      }
      return;
    }
  }
}
