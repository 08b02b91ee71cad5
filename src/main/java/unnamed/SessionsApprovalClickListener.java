/*
 * Turns a click on a session row's control into an onAgree call on the adapter's operate listener,
 * passing the IApproval stored in the view's tag; without a listener the click is ignored.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class SessionsApprovalClickListener
  implements View.OnClickListener
{
  final ApprovalSessionsAdapter adapter;
  
  public SessionsApprovalClickListener(ApprovalSessionsAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    IApproval approval = (IApproval)view.getTag();
    if (ApprovalSessionsAdapter.getOperateListener(this.adapter) != null) {
      ApprovalSessionsAdapter.getOperateListener(this.adapter).onAgree(approval);
    }
  }
}
