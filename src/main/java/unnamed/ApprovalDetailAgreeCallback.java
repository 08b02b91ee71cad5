package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine$IOperatorCallback;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDetailAgreeCallback
  implements IApprovalEngine$IOperatorCallback
{
  final ApprovalCommonDetailActivity activity;
  
  public ApprovalDetailAgreeCallback(ApprovalCommonDetailActivity paramApprovalCommonDetailActivity)
  {
    this.activity = paramApprovalCommonDetailActivity;
  }
  
  @Override
  public void onResult(int paramInt, String paramString, IApproval paramIApproval)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+nvHWGWX5+ZsCuHETCXwwHiNTfsh8gFGwk5MGUdWvNRPGTENcD2DyvKELatj4iUMP7IpWJ76pvbhmmWZQaaCysjUcj2f05cEyCHN2RV4oQcJJCN+HcM4TEDZnivA/P4xVL0=");
    if (paramInt != 0)
    {
      DingdongHelper.showToast("同意错误:" + paramString, 0);
      if (!this.activity.isFinishing()) {
        this.activity.showResult(false, null);
      }
    }
    else
    {
      ApprovalUtil.reportEvent("0X80062BF");
      if (!this.activity.isFinishing())
      {
        this.activity.onOperationDone();
        this.activity.showResult(true, "已同意");
      }
    }
  }
}
