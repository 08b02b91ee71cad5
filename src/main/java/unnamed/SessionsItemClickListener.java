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
    // The holder is cast before the listener check, so a tag that is not an ItemViewHolder throws
    // even when no listener is set.
    ApprovalSessionsAdapter.ItemViewHolder holder = (ApprovalSessionsAdapter.ItemViewHolder)view.getTag();
    if (ApprovalSessionsAdapter.getListener(this.adapter) != null) {
      ApprovalSessionsAdapter.getListener(this.adapter).onItemClick(holder.approval, holder.position, ApprovalSessionsAdapter.getListType(this.adapter));
    }
  }
}
