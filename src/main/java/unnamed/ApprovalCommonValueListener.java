package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonActivity;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalCommonValueListener
  implements ApprovalTextEditItemView.onValueChangedListener
{
  final ApprovalCommonActivity activity;
  
  public ApprovalCommonValueListener(ApprovalCommonActivity paramApprovalCommonActivity)
  {
    this.activity = paramApprovalCommonActivity;
  }
  
  @Override
  public void onValueCleared()
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+nsuJnoDrXXCtOP97SrCy7fotCrydcjJ0aae2SYfoffb/xtiBnOZ6xN09z4AxFTbW7ghfC7d8W7jfRlEEbuSkPOOtyikZ8j5atRP0P0EaSUBqS7CGq1gjpVH");
    ApprovalUtil.reportClick("0X80062EF");
  }
  
  @Override
  public void onValueChanged(String paramString)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+nsuJnoDrXXCtOP97SrCy7fotCrydcjJ0aae2SYfoffb/xtiBnOZ6xN09z4AxFTbW7ghfC7d8W7jfRlEEbuSkPOOepOPOsJPPGfV6o79YsWPH0a8UMU2B3Pr");
    this.activity.updateSubmitButton();
  }
}
