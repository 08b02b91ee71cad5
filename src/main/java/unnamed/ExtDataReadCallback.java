/*
 * Callback for an extended-data read: it stores a copy of the bytes on the held approval's entity,
 * reparses its content, and reports the approval to the wrapped change callback.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.ApprovalDataCenter;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;

public class ExtDataReadCallback implements ApprovalDBRunnalble.DBAppEntityExtReadedCallback {
    final ApprovalDataCenter center;
    final Approval approval;
    final ApprovalDBRunnalble.DBApprovalInfoChangCallback callback;

    public ExtDataReadCallback(ApprovalDataCenter center, Approval approval, ApprovalDBRunnalble.DBApprovalInfoChangCallback callback) {
        this.center = center;
        this.approval = approval;
        this.callback = callback;
    }

    @Override
    public void onExtDataRead(byte[] extData) {
        Approval approval = this.approval;
        // Cloning gives the entity its own array, so later writes to the read buffer do not change
        // it.
        approval.entity.externData = extData.clone();
        approval.parseContent();
        this.callback.onApprovalInfoChanged(approval);
    }
}
