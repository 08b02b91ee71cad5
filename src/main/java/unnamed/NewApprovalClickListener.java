/*
 * Click handler owned by ApprovalSessionsView: each click sends report code 0X80062B7 and then
 * opens the agree-all dialog on the view's activity through ApprovalSessionsActivity.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

class NewApprovalClickListener
  implements View.OnClickListener
{
  final ApprovalSessionsView sessionsView;
  
  NewApprovalClickListener(ApprovalSessionsView sessionsView)
  {
    this.sessionsView = sessionsView;
  }
  
  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpEpLXgRnBh8ER/xjHUr3VtpRZu/1wyeNeaH3YpiDyr4ZMqg9DexjTjzJuPTXFHGEG4X6w+20nlFL6iAxcojit0UAqRI5x4UOgaeK8D8/jFUvQ==");
    // The report is sent before the dialog opens, so it is counted even if opening the dialog
    // fails.
    ApprovalUtil.reportClick("0X80062B7");
    ApprovalSessionsActivity.openAgreeAllDialog(this.sessionsView.activity);
  }
}
