package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDetailUrgeCallback
  implements IApprovalEngine.IResultCallback
{
  final ApprovalCommonDetailActivity activity;
  
  public ApprovalDetailUrgeCallback(ApprovalCommonDetailActivity paramApprovalCommonDetailActivity)
  {
    this.activity = paramApprovalCommonDetailActivity;
  }
  
  @Override
  public void onResult(int paramInt, String paramString)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+nvHWGWX5+ZsCuHETCXwwHiNK+OY3bD/EQhnsZxTxilZ4LBFPf53qZj8/mxljlHmsgH3CpqLefGfGwhz8mee4Jl1ab2wJqpeDUDFbv4pQkE4lN1O5O2+PAAaRrxQxTYHc+s=");
    if (paramInt != 0)
    {
      DingdongHelper.showToastText("催办错误:" + paramString, 0);
      return;
    }
    ApprovalUtil.reportClick("0X80062B9");
    if (!this.activity.isFinishing())
    {
      DingdongHelper.showToastText("催办成功" + paramString, 0);
      this.activity.refreshPage();
    }
  }
}
