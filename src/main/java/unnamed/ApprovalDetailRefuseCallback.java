package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDetailRefuseCallback
  implements IApprovalEngine.IOperatorCallback
{
  final ApprovalCommonDetailActivity activity;
  
  public ApprovalDetailRefuseCallback(ApprovalCommonDetailActivity paramApprovalCommonDetailActivity)
  {
    this.activity = paramApprovalCommonDetailActivity;
  }
  
  @Override
  public void onOperated(int paramInt, String paramString, IApproval paramIApproval)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+nvHWGWX5+ZsCuHETCXwwHiNqFAC1clXfX+QTTsj+RL1bsz5cN/AnjG5iCm6CNtDd9yM757GRT9zgSN+HcM4TEDZKKDJMsh4dXB1b1cBAXhobpqyYKTdZbpRDzqxfUG8N7R9Ahh39UBukA==");
    if (paramInt != 0)
    {
      DingdongHelper.showToastText("拒绝错误:" + paramString, 0);
      if (!this.activity.isFinishing()) {
        this.activity.setProcessingText(false, null);
      }
    }
    else
    {
      ApprovalUtil.reportClick("0X80062C2");
      if (!this.activity.isFinishing())
      {
        this.activity.refreshPage();
        this.activity.setProcessingText(true, "已拒绝");
      }
    }
  }
}
