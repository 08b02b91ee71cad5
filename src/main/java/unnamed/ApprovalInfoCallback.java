/*
 * Applies a server reply for one approval to the local copy, saves it and tells every registered
 * update callback. A null reply is handled by deleting the approval from the data center, setting
 * its status to 5 and saving it again, so listeners still receive the changed object.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;

import java.util.Iterator;

class ApprovalInfoCallback
  implements AppProtoCallBack.ProtoGetApprovalInfoCallback
{
  final ApprovalEngineObserver observer;
  final IApproval approval;
  
  ApprovalInfoCallback(ApprovalEngineObserver observer, IApproval approval)
  {
    this.observer = observer;
    this.approval = approval;
  }
  
  @Override
  public void onGetApprovalInfo(int retCode, String retMsg, int subCode, Approval newApproval)
  {
    Approval current = (Approval)this.approval;
    // A non-zero code is only logged, and the steps below still run with whatever newApproval
    // holds.
    if (retCode != 0) {
      ApprovalUtil.log("ApprovalEngineApproval", 2, "recv BroadCast, getAppInfo faild[" + retCode + "], retMsg[" + retMsg + "]");
    }
    current.copyFrom(newApproval);
    if (newApproval == null)
    {
      this.observer.engine.dataCenter.deleteApproval(current);
      current.entity.nStatus = 5;
    }
    this.observer.engine.dataCenter.saveApproval(current);
    // The callback list may be null when nothing has registered.
    if (this.observer.engine.updateCallbacks != null)
    {
      Iterator iterator = this.observer.engine.updateCallbacks.iterator();
      while (iterator.hasNext()) {
        ((IApprovalEngine.IUpdateCallback)iterator.next()).onApprovalUpdated(current);
      }
    }
  }
}
