/*
 * Turns an engine notification about one approval into a server fetch of that approval's latest
 * details, and ApprovalInfoCallback applies the reply.
 */
package unnamed;

import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public class ApprovalEngineObserver
  implements ApprovalEngine.OnObserverRecv
{
  final ApprovalEngine engine;
  
  public ApprovalEngineObserver(ApprovalEngine engine)
  {
    this.engine = engine;
  }
  
  @Override
  public void onObserverReceive(String approvalId, String extra, int type)
  {
    IApproval approval = this.engine.dataCenter.getApprovalByServerId(approvalId, null);
    // Only approvals already held locally are refreshed, so an unknown server id makes the
    // notification do nothing.
    if (approval != null) {
      this.engine.protoEngine.requestGetApprovalById(approval.getServerId(), approval.getSessionId(), new ApprovalInfoCallback(this, approval));
    }
  }
}
