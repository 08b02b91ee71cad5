/*
 * Receives approval engine events for the detail screen and ignores creation and change events. An
 * update for the displayed approval replaces the activity's copy; when a chat target is set, it
 * also closes the progress dialog and opens that chat. Removal of the displayed approval shows a
 * withdrawn notice.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class ApprovalDetailUpdateCallback implements IApprovalEngine.IUpdateCallback {
    final ApprovalBaseapproDetailActivity activity;

    public ApprovalDetailUpdateCallback(ApprovalBaseapproDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApprovalCreated(String itemID) {
    }

    @Override
    public void onApprovalChanged(String approvalID) {
    }

    @Override
    public void onApprovalUpdated(IApproval<?> item) {
        // Server ids are compared case-insensitively; the displayed approval's id must be
        // non-null, while the item's id may be null and simply fails to match.
        if (this.activity.approval.getServerId().equalsIgnoreCase(item.getServerId())) {
            this.activity.approval = item;
            if (ApprovalBaseapproDetailActivity.getChatTarget(this.activity) != null) {
                this.activity.dismissProgressDialog();
                ApprovalBaseapproDetailActivity.openChatWindow(this.activity, ApprovalBaseapproDetailActivity.getChatTarget(this.activity));
            }
        }
        // The page refreshes after every update, including updates for approvals other than the
        // displayed one.
        this.activity.refreshPage();
    }

    @Override
    public void onApprovalRemoved(String approvalID) {
        if (approvalID != null && approvalID.equalsIgnoreCase(this.activity.approval.getServerId())) {
            this.activity.showNoticeDialog("该单据已经被撤回。");
        }
    }
}
