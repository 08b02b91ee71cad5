/*
 * Handles the result of a load-more request: it clears the controller's loading flag, stores the
 * next cursor, and redraws the list and footer. A non-zero reason only shows a toast with the
 * error code.
 */
package unnamed;

import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;

import java.util.List;

class LoadSessionsCallback implements IApprovalEngine.IApprovalListCallback {

    final ApprovalSessionsController owner;

    LoadSessionsCallback(ApprovalSessionsController controller) {
        owner = controller;
    }

    @Override
    public void onListLoaded(int reason, String msg, boolean isEnd, long time, List approvalList) {
        owner.loadingSession = false;
        if (reason != 0)
            DingdongHelper.showToastText("加载失败，错误码：" + reason, 2);
        else {
            if (0 != time)
                owner.nextCursor = time;
            // The cursor is saved before this check, so it advances even when the activity is
            // closing.
            if (owner.activity.isFinishing())
                return;

            if (approvalList != null) {

                owner.setSessions(approvalList);

                // Redraws only when the activity is currently showing this controller's list type.
                if (owner.listType == owner.activity.getListType()) {
                    owner.updateEmptyState();
                    owner.adapter.notifyDataSetChanged();
                }

                // The footer is offered only when more pages remain and the adapter holds at least
                // one approval.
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
