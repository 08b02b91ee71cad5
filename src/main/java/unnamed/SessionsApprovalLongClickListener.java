/*
 * Registered as a plain click listener, it passes the IApproval in the clicked view's tag to
 * onRefuse on the adapter's operate listener, and it does nothing when that listener is null.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class SessionsApprovalLongClickListener
  implements View.OnClickListener
{
  final ApprovalSessionsAdapter adapter;
  
  public SessionsApprovalLongClickListener(ApprovalSessionsAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    IApproval approval = (IApproval)view.getTag();
    if (ApprovalSessionsAdapter.getOperateListener(this.adapter) != null) {
      ApprovalSessionsAdapter.getOperateListener(this.adapter).onRefuse(approval);
    }
  }
}
