package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDetailDeferredRefresh
  implements Runnable
{
  final ApprovalBaseapproDetailActivity activity;
  
  public ApprovalDetailDeferredRefresh(ApprovalBaseapproDetailActivity paramApprovalBaseapproDetailActivity)
  {
    this.activity = paramApprovalBaseapproDetailActivity;
  }
  
  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVAP79jPS8oEmnWx7k+3SJfHnSeQTUCern4WBVZtxsk177ii0SOOQwPwZHCZIjz8EX");
    ApprovalBaseapproDetailActivity.reloadApproval(this.activity);
  }
}
