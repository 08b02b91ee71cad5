package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDetailAgreeCallback
  implements IApprovalEngine.IOperatorCallback
{
  final ApprovalCommonDetailActivity activity;
  
  public ApprovalDetailAgreeCallback(ApprovalCommonDetailActivity paramApprovalCommonDetailActivity)
  {
    this.activity = paramApprovalCommonDetailActivity;
  }
  
  @Override
  public void onOperated(int paramInt, String paramString, IApproval paramIApproval)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+nvHWGWX5+ZsCuHETCXwwHiNTfsh8gFGwk5MGUdWvNRPGTENcD2DyvKELatj4iUMP7IpWJ76pvbhmmWZQaaCysjUcj2f05cEyCHN2RV4oQcJJCN+HcM4TEDZnivA/P4xVL0=");
    if (paramInt != 0)
    {
      DingdongHelper.showToastText("同意错误:" + paramString, 0);
      if (!this.activity.isFinishing()) {
        this.activity.setProcessingText(false, null);
      }
    }
    else
    {
      ApprovalUtil.reportClick("0X80062BF");
      if (!this.activity.isFinishing())
      {
        this.activity.refreshPage();
        this.activity.setProcessingText(true, "已同意");
      }
    }
  }
}
