/*
 * Sorts approvals by receive time, newest first, behind the untyped Comparator interface.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDataCenter;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

import java.util.Comparator;

public class ApprovalTimeComparator
    implements Comparator
{

    public ApprovalTimeComparator(ApprovalDataCenter approvaldatacenter)
    {
        center = approvaldatacenter;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByTime((IApproval)obj, (IApproval)obj1);
    }

    // newest first
    public int compareByTime(IApproval<?> iapproval, IApproval<?> iapproval1)
    {
        long l = iapproval.getRecvTime();
        long l1 = iapproval1.getRecvTime();
        // The swapped arguments give the descending order without subtraction overflow; receive
        // times 5 and 9 give 1, so 9 sorts before 5.
        return Long.compare(l1, l);
    }

    final ApprovalDataCenter center;
}
