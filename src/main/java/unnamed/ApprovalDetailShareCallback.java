package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDetailShareCallback
  implements IApprovalEngine.IResultCallback
{
  final ApprovalCommonDetailActivity activity;
  final String sessionId;
  final int requestType;
  final String shareTitle;
  final String shareUrl;
  
  public ApprovalDetailShareCallback(ApprovalCommonDetailActivity paramApprovalCommonDetailActivity, String paramString1, int paramInt, String paramString2, String paramString3)
  {
    this.activity = paramApprovalCommonDetailActivity;
    this.sessionId = paramString1;
    this.requestType = paramInt;
    this.shareTitle = paramString2;
    this.shareUrl = paramString3;
  }
  
  @Override
  public void onResult(int paramInt, String paramString)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+nvHWGWX5+ZsCuHETCXwwHiN2j4y5MBMvtRsTinDPeGpXm7eR9H99YplVM7nBj0d4dZxYHTW2CtpbNo3praBJpf7mhNadhOLrqHpLieT0a5hI52CMWltVs1IhBW147tNenRET2bFRHsVd9DOELPOdugPBRCelyb27+rGFoQeQ5F6fJVfdbafdIxNnivA/P4xVL0=");
    this.activity.dismissProgressDialog();
    if (paramInt != 0)
    {
      this.activity.dismissProgressDialog();
      DingdongHelper.showToastText("分享错误:" + paramString, 0);
      return;
    }
    ApprovalUtil.reportClick("0X80062C8");
    DingdongHelper.showToastText("分享成功", 0);
    if (this.activity.isFinishing())
    {
      this.activity.dismissProgressDialog();
      return;
    }
    this.activity.setChatTarget(this.sessionId, this.requestType, this.shareTitle, this.shareUrl);
  }
}
