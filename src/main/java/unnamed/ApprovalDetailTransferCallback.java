package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDetailTransferCallback
  implements IApprovalEngine.IOperatorCallback
{
  final ApprovalCommonDetailActivity activity;
  
  public ApprovalDetailTransferCallback(ApprovalCommonDetailActivity paramApprovalCommonDetailActivity)
  {
    this.activity = paramApprovalCommonDetailActivity;
  }
  
  @Override
  public void onOperated(int paramInt, String paramString, IApproval paramIApproval)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+nvHWGWX5+ZsCuHETCXwwHiNIeYDGYnITLqnypQA1wEFoLDRFMuZ1fmQzz/Hyfe6/lkOHT8hJTwX+sgBL+UUqXLVImKiBXUfaHJCjFCHBYDHfuO/K2nMazRS0xfpQB2OBFTZLpZDaxqQM8Vu/ilCQTiU3U7k7b48ABoBiW6qOQ7BX8u1fzL8NZK9");
    if (paramInt != 0)
    {
      DingdongHelper.showToastText("转交错误:" + paramString, 0);
      if (!this.activity.isFinishing()) {
        this.activity.setProcessingText(false, null);
      }
    }
    else
    {
      ApprovalUtil.reportClick("0X80062C4");
      if (!this.activity.isFinishing())
      {
        this.activity.refreshPage();
        this.activity.setProcessingText(true, "已转交");
      }
    }
  }
}
