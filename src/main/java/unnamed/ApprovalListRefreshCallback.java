/*
 * Handles the result of refreshing the session list in ApprovalSessionsView. Like the load
 * callback, it clears a busy flag, keeps the cursor and fills the adapter. It also reports success
 * or failure on the refresh header and queues handler message 1 after 800 ms, on both the failure
 * and the success path.
 */
package unnamed;

import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.List;

class ApprovalListRefreshCallback
  implements IApprovalEngine.IApprovalListCallback
{
  final ApprovalSessionsView sessionsView;
  
  ApprovalListRefreshCallback(ApprovalSessionsView sessionsView)
  {
    this.sessionsView = sessionsView;
  }
  
  @Override
  public void onListLoaded(int retCode, String retMsg, boolean isEnd, long lastSessionId, List sessions)
  {
    PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpF68LOWhQS/inJWAsc4s0Aw32YjTtEfmOJMGUdWvNRPGaO+QL1HyLqK4OZw+/ty6oHz2I3apvcMZUEdaoxjhK1fNq6pvh+s/i+rtOAjA3jgL04nOVa8SmKOdW9XAQF4aG6asmCk3WW6URczv5bJtxsDwgm2opdikVrET0BAlG8NTw==");
    // Reset before retCode is checked, so a failed refresh also clears the flag.
    this.sessionsView.refreshingSession = false;
    if (retCode != 0)
    {
      DingdongHelper.showToastText("刷新失败，错误码：" + retCode, 1);
      if (!this.sessionsView.activity.isFinishing())
      {
        // The header gets result 1 on failure and 0 on success below, and removeMessages(1) first
        // leaves only one pending message 1.
        this.sessionsView.adapter.setUseDefaultEmpty(false);
        this.sessionsView.refreshHeader.setRefreshResult(1);
        this.sessionsView.handler.removeMessages(1);
        this.sessionsView.handler.sendEmptyMessageDelayed(1, 800L);
      }
      return;
    }
    if (0L != lastSessionId) {
      this.sessionsView.lastSessionId = lastSessionId;
    }
    if (this.sessionsView.activity.isFinishing()) {
      return;
    }
    // The success path stops the activity's loading indicator before the header and the list are
    // updated.
    this.sessionsView.activity.stopLoading();
    this.sessionsView.adapter.setUseDefaultEmpty(false);
    this.sessionsView.refreshHeader.setRefreshResult(0);
    this.sessionsView.handler.removeMessages(1);
    this.sessionsView.handler.sendEmptyMessageDelayed(1, 800L);
    if (sessions != null)
    {
      this.sessionsView.setSessions(sessions);
      if (this.sessionsView.listType == this.sessionsView.activity.getListType())
      {
        this.sessionsView.updateAllAgreeVisibility();
        this.sessionsView.adapter.notifyDataSetChanged();
      }
      // Same footer rule as loading: at the end the footer is hidden, and otherwise it shows only
      // when the adapter already has approvals.
      if (isEnd)
      {
        this.sessionsView.setFooterLoading(false, false);
        return;
      }
      if (this.sessionsView.adapter.getApprovalCount() > 0)
      {
        this.sessionsView.setFooterLoading(true, false);
        return;
      }
      this.sessionsView.setFooterLoading(false, false);
    }
  }
}
