package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonActivity;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalCommonEditListener
  implements ApprovalTextEditItemView.onValueChangedListener
{
  final ApprovalCommonActivity activity;
  
  public ApprovalCommonEditListener(ApprovalCommonActivity paramApprovalCommonActivity)
  {
    this.activity = paramApprovalCommonActivity;
  }
  
  @Override
  public void onValueCleared()
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+nsuJnoDrXXCtOP97SrCy7fotCrydcjJ0aZuZa0ose7ilaKrkZHKOtSXoZKIEYJexHxHXtCNoBf9gitMegLOT0HvjB4paaF0bbu0dJxi9UpGMFPZgRd6cv+P");
    ApprovalUtil.reportClick("0X80062F0");
  }
  
  @Override
  public void onValueChanged(String paramString)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+nsuJnoDrXXCtOP97SrCy7fotCrydcjJ0aZuZa0ose7ilaKrkZHKOtSXoZKIEYJexHxHXtCNoBf9gitMegLOT0HvFCbpWatf4Y0M/kjbC2MJd5WonKH+i/ahCouuFw+17ng=");
    this.activity.updateSubmitButton();
  }
}
