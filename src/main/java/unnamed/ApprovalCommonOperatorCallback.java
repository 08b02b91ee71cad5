package unnamed;

import android.content.Intent;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonActivity;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalCommonOperatorCallback
  implements IApprovalEngine.IOperatorCallback
{
  final ApprovalCommonActivity activity;
  
  public ApprovalCommonOperatorCallback(ApprovalCommonActivity paramApprovalCommonActivity)
  {
    this.activity = paramApprovalCommonActivity;
  }
  
  @Override
  public void onOperated(int paramInt, String paramString, IApproval paramIApproval)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+nsuJnoDrXXCtPOc/MF6dfhEfKKu5D5rqOJAYtZwMHsMWXn++5/usl2G9qiAho93tWLGFoQeQ5F6fJVfdbafdIxN9cl6BQbU9+nC8GKhD5PQTQ==");
    if (paramInt != 0)
    {
      this.activity.resetSubmitState();
      DingdongHelper.showToastText(paramString, 0);
      return;
    }
    ApprovalUtil.reportClick("0X80062B2");
    if (1 == this.activity.getOpenType()) {
      ApprovalUtil.reportClick("0X80066E9");
    }
    if (!this.activity.isFinishing())
    {
      Intent intent = new Intent(this.activity, ApprovalCommonDetailActivity.class);
      intent.putExtra("sessionid", paramIApproval.getSessionId());
      this.activity.startActivity(intent);
      Intent resultIntent = this.activity.getIntent();
      this.activity.setResult(1000, resultIntent);
      this.activity.finish();
      this.activity.overridePendingTransition(2130968590, 2130968591);
    }
  }
}
