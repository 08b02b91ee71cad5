package unnamed;

import android.content.Intent;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDetailWithdrawCallback
  implements IApprovalEngine.IOperatorCallback
{
  final ApprovalCommonDetailActivity activity;
  
  public ApprovalDetailWithdrawCallback(ApprovalCommonDetailActivity paramApprovalCommonDetailActivity)
  {
    this.activity = paramApprovalCommonDetailActivity;
  }
  
  @Override
  public void onOperated(int paramInt, String paramString, IApproval paramIApproval)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+nvHWGWX5+ZsCuHETCXwwHiN+WslHpcZISO9q4Zqg3a9PUyDHNiETazNI5d3I36GC6NWIEUZu/qADEVmWvu75cGbFZQjFbQo4P+fgaKPgP/Q57xvBI20ekdoo5TZayEbqILq1kmL813/UA==");
    this.activity.dismissProgressDialog();
    if (paramInt != 0)
    {
      DingdongHelper.showToastText("撤回错误:" + paramString, 0);
      return;
    }
    ApprovalUtil.reportClick("0X80062BB");
    DingdongHelper.showToastText("撤回成功", 0);
    if (!this.activity.isFinishing())
    {
      Intent intent = this.activity.getIntent();
      this.activity.setResult(1000, intent);
      this.activity.finish();
    }
  }
}
