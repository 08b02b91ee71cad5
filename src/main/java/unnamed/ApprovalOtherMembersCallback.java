/*
 * Counterpart of the approver-list callback that, after a refreshed approval arrives, parses its
 * approver data and reports the cc member list to the member-list listener.
 */
package unnamed;

import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class ApprovalOtherMembersCallback implements ApprovalDBRunnalble.DBApprovalInfoChangCallback {

    final Approval approval;
    final IApprovalEngine.IGetMemberList callback;

    public ApprovalOtherMembersCallback(Approval appr, IApprovalEngine.IGetMemberList cb) {
        this.approval = appr;
        this.callback = cb;
    }

    @Override
    public void onApprovalInfoChanged(IApproval n) {
        Approval newEntity = (Approval) n;
        // parseApprovers runs on the incoming record, but ccMembersOf reads the approval held
        // since construction; they are the same object only when the caller passes that one back.
        newEntity.parseApprovers();
        if (this.callback != null) {
            this.callback.onMembersLoaded(Approval.ccMembersOf(this.approval));
        }
    }
}
