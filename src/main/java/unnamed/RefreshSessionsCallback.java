/*
 * Handles the result of a pull-to-refresh request and mirrors LoadSessionsCallback, with extra
 * header handling. Both outcomes clear the refreshing flag, turn off the adapter's default empty
 * view, pass a status to the refresh header (1 on failure, 0 on success) and schedule handler
 * message 1 after 800 ms. Only success stops the activity's loading indicator, advances the cursor
 * and updates the list and footer.
 */
package unnamed;

import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;

import java.util.List;

class RefreshSessionsCallback implements IApprovalEngine.IApprovalListCallback {

    final ApprovalSessionsController owner;

    RefreshSessionsCallback(ApprovalSessionsController controller) {
        owner = controller;
    }

    @Override
    public void onListLoaded(int reason, String msg, boolean isEnd, long time, List approvalList) {
        owner.refreshingSession = false;
        if (reason != 0) {
            DingdongHelper.showToastText("刷新失败，错误码：" + reason, 2);
            if (owner.activity.isFinishing())
                return;
            owner.adapter.setUseDefaultEmpty(false);
            owner.refreshHeader.a(1);
            // Removing any pending message 1 first keeps a single delayed message queued when
            // results arrive close together.
            owner.handler.removeMessages(1);
            owner.handler.sendEmptyMessageDelayed(1, 800L);
        } else {
            if (0 != time)
                owner.nextCursor = time;
            if (owner.activity.isFinishing())
                return;

            owner.activity.stopLoading();

            owner.adapter.setUseDefaultEmpty(false);
            owner.refreshHeader.a(0);
            owner.handler.removeMessages(1);
            owner.handler.sendEmptyMessageDelayed(1, 800L);
            if (approvalList != null) {

                owner.setSessions(approvalList);
                // Redraws only if the activity still shows this list type.
                if (owner.listType == owner.activity.getListType()) {
                    owner.updateEmptyState();
                    owner.adapter.notifyDataSetChanged();
                }

                if (isEnd)
                    owner.updateFooter(false, false);
                else if (owner.adapter.getApprovalCount() > 0)
                    owner.updateFooter(true, false);
                else
                    owner.updateFooter(false, false);
            }
        }
    }
}
