/*
 * Tag attached to horizontal reveal list views, pairing the IMember that
 * ContactRevealHorClickListener reads with an int type and the adapter.
 */
package unnamed;

import com.sydatra.business.approval.adapter.ApprovalContactRevealHorListViewAdapter;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;

public class ContactRevealHorTag
{
  public IMember member;
  public int type;
  final ApprovalContactRevealHorListViewAdapter adapter;
  
  public ContactRevealHorTag(ApprovalContactRevealHorListViewAdapter adapter)
  {
    this.adapter = adapter;
  }
}
