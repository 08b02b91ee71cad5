package unnamed;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

import java.util.List;

/**
 * Result of a list refresh (SessionList.refresh): clears the refreshing flag, closes the loading
 * state (an empty list now shows its icon and text) and the pull-to-refresh header (result 0 ok,
 * 1 failed; the list springs back 800 ms later through message 1), then shows the list as ApprovalListCallback does for a page.
 */
public class SessionsListCallback implements IApprovalEngine.IApprovalListCallback
{
    final ApprovalSessionsActivity.SessionList listHost;

    public SessionsListCallback(final ApprovalSessionsActivity.SessionList listHost)
    {
        this.listHost = listHost;
    }

    @Override
    public void onListLoaded(int res, String resMsg, boolean isEnd, long lastSessionId, List<IApproval<?>> approvals)
    {
        this.listHost.refreshingSessions = false;
        if (this.listHost.activity.isFinishing())
        {
            return;
        }
        this.listHost.activity.stopLoading();
        this.listHost.adapter.setUseDefaultEmpty(false);
        this.listHost.refreshHeader.a(res != 0 ? 1 : 0);
        this.listHost.scrollHandler.removeMessages(1);
        this.listHost.scrollHandler.sendEmptyMessageDelayed(1, 800L);
        if (res != 0)
        {
            DingdongHelper.showToastText("刷新失败，错误码：" + res, 1);
            return;
        }
        if (0L != lastSessionId)
        {
            this.listHost.lastSessionId = lastSessionId;
        }
        if (approvals == null)
        {
            return;
        }
        this.listHost.setApprovals(approvals);
        if (this.listHost.listType == this.listHost.activity.getListType())
        {
            this.listHost.updateOpLayoutVisibility();
            this.listHost.adapter.notifyDataSetChanged();
        }
        this.listHost.updateFooter(!isEnd && this.listHost.adapter.getApprovalCount() > 0, false);
    }
}
