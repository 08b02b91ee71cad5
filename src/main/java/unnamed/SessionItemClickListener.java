/*
 * Row click handler: the clicked view's tag must be the adapter's ItemViewHolder, whose sortTime
 * and approvalType are passed, together with the adapter's list type, to the operate listener's
 * onItemClick. Nothing happens when no operate listener is set.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter;
import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter.ItemViewHolder;

public class SessionItemClickListener
        implements View.OnClickListener {

    final ApprovalSessionsAdapter owner;

    public SessionItemClickListener(ApprovalSessionsAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        ApprovalSessionsAdapter.ItemViewHolder viewHolder = (ApprovalSessionsAdapter.ItemViewHolder) v.getTag();
        if (ApprovalSessionsAdapter.getOperateListener(owner) != null) {
            ApprovalSessionsAdapter.getOperateListener(owner).onItemClick(viewHolder.sortTime, viewHolder.approvalType,
                    ApprovalSessionsAdapter.getListType(owner));
        }
    }
}
