/*
 * Handles a click on a whole session row: the view's tag holds the row's ItemViewHolder, and its
 * sortTime and approvalType go to onItemClick together with the adapter's list type, if an operate
 * listener is set.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter;

public class SessionsItemClickListener
  implements View.OnClickListener
{
  final ApprovalSessionsAdapter adapter;
  
  public SessionsItemClickListener(ApprovalSessionsAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    ApprovalSessionsAdapter.ItemViewHolder holder = (ApprovalSessionsAdapter.ItemViewHolder)view.getTag();
    if (ApprovalSessionsAdapter.getOperateListener(this.adapter) != null) {
      ApprovalSessionsAdapter.getOperateListener(this.adapter).onItemClick(holder.sortTime, holder.approvalType, ApprovalSessionsAdapter.getListType(this.adapter));
    }
  }
}
