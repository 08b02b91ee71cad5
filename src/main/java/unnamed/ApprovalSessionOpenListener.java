/*
 * Click handler that reads the IApproval stored as the clicked view's tag and forwards it to the
 * adapter's operate listener as an agree action.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class ApprovalSessionOpenListener
        implements View.OnClickListener {

    final ApprovalSessionsAdapter owner;

    public ApprovalSessionOpenListener(ApprovalSessionsAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        IApproval approval = (IApproval) v.getTag();
        // Skipped silently when no operate listener has been set on the adapter.
        if (ApprovalSessionsAdapter.getOperateListener(owner) != null)
            ApprovalSessionsAdapter.getOperateListener(owner).onAgree(approval);
    }
}
