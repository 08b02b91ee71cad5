/*
 * Click handler for a session row's action control: the clicked view's tag must hold an IApproval,
 * which is passed to the adapter's operate listener as a refuse action.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class ApprovalSessionActionListener
        implements View.OnClickListener {

    final ApprovalSessionsAdapter owner;

    public ApprovalSessionActionListener(ApprovalSessionsAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        IApproval approval = (IApproval) v.getTag();
        // Nothing happens when no operate listener has been set on the adapter.
        if (ApprovalSessionsAdapter.getOperateListener(owner) != null)
            ApprovalSessionsAdapter.getOperateListener(owner).onRefuse(approval);
    }
}
