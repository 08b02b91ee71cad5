/*
 * Stores bytes read from the database as the approval's extern data, re-parses its content and
 * then passes the same approval to the change callback.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.ApprovalDataCenter;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;

public class ExternDataReadCallback
    implements ApprovalDBRunnalble.DBAppEntityExtReadedCallback
{

    public ExternDataReadCallback(ApprovalDataCenter approvaldatacenter, Approval approval1, ApprovalDBRunnalble.DBApprovalInfoChangCallback dbapprovalinfochangcallback)
    {
        center = approvaldatacenter;
        approval = approval1;
        callback = dbapprovalinfochangcallback;
    }

    @Override
    public void onExtDataRead(byte abyte0[])
    {
        // Cloning keeps the entity's data independent of the caller's array; parseContent runs
        // after the assignment so it reads the new bytes.
        approval.entity.externData = (byte[])abyte0.clone();
        approval.parseContent();
        callback.onApprovalInfoChanged(approval);
    }

    final ApprovalDataCenter center;
    final Approval approval;
    final ApprovalDBRunnalble.DBApprovalInfoChangCallback callback;
}
