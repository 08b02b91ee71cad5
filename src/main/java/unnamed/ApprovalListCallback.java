/*
 * Receives one page of approvals from the engine for a single session list and folds it into that
 * list's state. The loading flag is cleared before anything else, on failure as well as success,
 * so another load can start. On success it stores the page cursor and hands the approvals to the
 * list. It refreshes the operation layout and adapter only when this list is the one the activity
 * currently shows, then sets the footer.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

import java.util.List;

public class ApprovalListCallback implements IApprovalEngine.IApprovalListCallback
{
    final ApprovalSessionsActivity.SessionList listHost;

    public ApprovalListCallback(final ApprovalSessionsActivity.SessionList listHost)
    {
        this.listHost = listHost;
    }

    @Override
    public void onListLoaded(int res, String resMsg, boolean isEnd, long lastSessionId, List<IApproval<?>> mApprovals)
    {
        this.listHost.loadingSessions = false;
        if(res != 0)
        {
            DingdongHelper.showToastText("加载失败，错误码：" + res, 1);
        }
        else
        {
            // A zero lastSessionId leaves the stored cursor as it was, so a reply without a cursor
            // does not reset paging.
            if(0L != lastSessionId)
            {
                this.listHost.lastSessionId = lastSessionId;
            }

            // The cursor is kept even when the activity is finishing or the list is null; only the
            // view updates are skipped.
            if(this.listHost.activity.isFinishing() || mApprovals == null)
            {
                return;
            }

            this.listHost.setApprovals(mApprovals);
            if(this.listHost.listType == this.listHost.activity.getListType())
            {
                this.listHost.updateOpLayoutVisibility();
                this.listHost.adapter.notifyDataSetChanged();
            }

            // The footer gets true only when more pages exist and the adapter already holds
            // approvals; isEnd false with 0 approvals gives false.
            if(isEnd)
            {
                this.listHost.updateFooter(false, false);
            }
            else if(this.listHost.adapter.getApprovalCount() > 0)
            {
                this.listHost.updateFooter(true, false);
            }
            else
            {
                this.listHost.updateFooter(false, false);
            }
        }
    }
}
