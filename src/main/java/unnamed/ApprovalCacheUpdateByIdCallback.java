/*
 * Callback adapter that, when an approval load reports a changed record, caches it in the data
 * center's two lookup maps and then forwards it to the wrapped callback. Unlike the session-id
 * variant, the id-map key is fixed at construction rather than read from the record.
 */
package unnamed;

import android.text.TextUtils;

import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.ApprovalDataCenter;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

/**
 * 事件回调转换
 */
public class ApprovalCacheUpdateByIdCallback implements ApprovalDBRunnalble.DBApprovalInfoChangCallback {
    final ApprovalDataCenter center;
    final ApprovalDBRunnalble.DBApprovalInfoChangCallback callback;
    /**
     * Key used for approvalsById whatever the record's own session id is.
     */
    final long key;

    public ApprovalCacheUpdateByIdCallback(ApprovalDataCenter center, ApprovalDBRunnalble.DBApprovalInfoChangCallback callback, long key) {
        this.center = center;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onApprovalInfoChanged(IApproval appr) {
        if (appr == null) {
            // A null result is passed on without touching either map.
            this.callback.onApprovalInfoChanged((IApproval) null);
        } else {
            Approval approval = (Approval) appr;
            this.center.approvalsById.put(key, appr);
            // Records with a null or empty server id are cached under the fixed key only.
            if (!TextUtils.isEmpty(approval.getServerId())) {
                this.center.approvalsByServerId.put(new String(approval.getServerId()), approval);
            }
            if (this.callback != null) {
                this.callback.onApprovalInfoChanged(appr);
            }
        }
    }
}
