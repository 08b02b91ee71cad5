/*
 * Comparator that orders approvals by receive time, newest first.
 */
package unnamed;

import com.sydatra.business.approval.core.datacenter.ApprovalDataCenter;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

import java.util.Comparator;

public class ApprovalOrderComparator implements Comparator {
    final ApprovalDataCenter center;

    public ApprovalOrderComparator(ApprovalDataCenter center) {
        this.center = center;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDescending((IApproval) o1, (IApproval) o2);
    }

    public int compareDescending(IApproval lhs, IApproval rhs) {
        long lv = lhs.getRecvTime();
        long rv = rhs.getRecvTime();
        // Arguments are swapped so larger times sort earlier: times 200 and 100 give
        // Long.compare(100, 200) = -1, placing the 200 record first; Long.compare also avoids
        // subtraction overflow.
        return Long.compare(rv, lv);
    }
}
