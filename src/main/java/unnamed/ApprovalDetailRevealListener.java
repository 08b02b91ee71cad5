package unnamed;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.widget.ApprovalContactRevealItemView;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDetailRevealListener
  implements ApprovalContactRevealItemView.ItemListener
{
  final ApprovalBaseapproDetailActivity activity;
  
  public ApprovalDetailRevealListener(ApprovalBaseapproDetailActivity paramApprovalBaseapproDetailActivity)
  {
    this.activity = paramApprovalBaseapproDetailActivity;
  }
  
  @Override
  public void onSelect(String paramString)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVk7jeq4wjoiLkSfMR6giav9wMR1AJT7zTGljGvZveFrjwzdbqlgxNeT7mSP/22cSuC5Bfk3Qu2Cyh3Ns7S3ZHeda3acHAAHg2");
    ApprovalUtil.reportClick("0X800658F");
    if (!DingdongNetwork.isNetworkConnected())
    {
      DingdongHelper.showToastText(this.activity.getResources().getString(R.string.approval_no_net), 1);
      return;
    }
    this.activity.reportCommitted(paramString);
  }
}
