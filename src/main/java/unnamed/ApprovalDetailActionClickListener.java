package unnamed;

import android.view.View;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalDetailActionClickListener
  implements View.OnClickListener
{
  final ApprovalBaseapproDetailActivity activity;
  
  public ApprovalDetailActionClickListener(ApprovalBaseapproDetailActivity paramApprovalBaseapproDetailActivity)
  {
    this.activity = paramApprovalBaseapproDetailActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVk7jeq4wjoiLkSfMR6giav9wMR1AJT7zT30g7FUHR9KqL5X9J0239Mn5lw//Hy7MqGUQRu5KQ847jpNwgIMyNnNt4hxw68cKu");
    if (this.activity.approval.getStatus() != 2)
    {
      DingdongHelper.showToastText(ApprovalDefine.getErrorMessage(3), 1);
      return;
    }
    if (!DingdongNetwork.isNetworkConnected())
    {
      DingdongHelper.showToastText(this.activity.getResources().getString(R.string.approval_no_net), 1);
      return;
    }
    this.activity.onAgreeClicked();
  }
}
