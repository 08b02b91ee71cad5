/*
 * Keeps the sessions list in step with engine update events. An updated approval refreshes the
 * current tab through changeTab, and a removed one reloads it. A created approval reloads only
 * when the my-process list is showing, and a changed one only when the my-watch list is showing.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class SessionUpdateCallback implements IApprovalEngine.IUpdateCallback {
    public SessionUpdateCallback(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApprovalUpdated(IApproval session) {
        ApprovalSessionsActivity.changeTab(activity, activity.getListType());
    }

    @Override
    public void onApprovalCreated(String uin) {
        // The uin argument is not read; only the current list type decides whether to reload.
        IApprovalEngine.e_ListType currentType = activity.getListType();
        if (IApprovalEngine.e_ListType.e_MyProcess == currentType) {
            ApprovalSessionsActivity.reload(activity, activity.getListType());
        }
    }

    @Override
    public void onApprovalChanged(String uin) {
        IApprovalEngine.e_ListType currentType = activity.getListType();
        if (IApprovalEngine.e_ListType.e_MyWatch == currentType) {
            ApprovalSessionsActivity.reload(activity, activity.getListType());
        }
    }

    @Override
    public void onApprovalRemoved(String uin) {
        ApprovalSessionsActivity.reload(activity, activity.getListType());
    }

    final ApprovalSessionsActivity activity;

}
