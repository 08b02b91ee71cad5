/*
 * Applies a loaded list of approval sessions to ApprovalSessionsView: it clears the view's loading
 * flag, keeps the paging cursor, stores the sessions, redraws the list if it is the one on screen
 * and sets the footer.
 */
package unnamed;

import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.List;

class ApprovalListLoadCallback
  implements IApprovalEngine.IApprovalListCallback
{
  final ApprovalSessionsView sessionsView;
  
  ApprovalListLoadCallback(ApprovalSessionsView sessionsView)
  {
    this.sessionsView = sessionsView;
  }
  
  @Override
  public void onListLoaded(int retCode, String retMsg, boolean isEnd, long lastSessionId, List sessions)
  {
    PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpF68LOWhQS/ijh2EJVcgOJiqAvekABBGdOwRT3+d6mY/D9S1hqynYwCAWxQNJ85x8Fo9R7Szmj8WY9D9hLt2Fqk1aN0OaF61HRvqxJJ9T0jhtR1pvnQ33hun4Gij4D/0Oe8bwSNtHpHaLoGzYQj4kV14w5UuprHJ6c/qd+RPDTaMw==");
    // Cleared before any early return, so every reply, failed or not, resets it.
    this.sessionsView.isLoadingSession = false;
    if (retCode != 0)
    {
      DingdongHelper.showToastText("加载失败，错误码：" + retCode, 1);
      return;
    }
    // A zero cursor leaves the previous one in place, and on failure the cursor is not touched at
    // all.
    if (0L != lastSessionId) {
      this.sessionsView.lastSessionId = lastSessionId;
    }
    if (this.sessionsView.activity.isFinishing()) {
      return;
    }
    if (sessions != null)
    {
      this.sessionsView.setSessions(sessions);
      // The adapter is redrawn only when this view's list type matches the one the activity
      // currently shows.
      if (this.sessionsView.listType == this.sessionsView.activity.getListType())
      {
        this.sessionsView.updateAllAgreeVisibility();
        this.sessionsView.adapter.notifyDataSetChanged();
      }
      if (isEnd)
      {
        this.sessionsView.setFooterLoading(false, false);
        return;
      }
      // When more pages remain, the loading footer shows only if approvals are already listed, so
      // an empty list gets no footer.
      if (this.sessionsView.adapter.getApprovalCount() > 0)
      {
        this.sessionsView.setFooterLoading(true, false);
        return;
      }
      this.sessionsView.setFooterLoading(false, false);
    }
  }
}
