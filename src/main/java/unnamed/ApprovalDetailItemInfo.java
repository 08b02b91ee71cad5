package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;

public class ApprovalDetailItemInfo
{
  public String hint;
  public String label;
  public String value;
  final ApprovalBaseapproDetailActivity activity;
  public int selectedIndex;
  
  public ApprovalDetailItemInfo(ApprovalBaseapproDetailActivity paramApprovalBaseapproDetailActivity)
  {
    this.activity = paramApprovalBaseapproDetailActivity;
    this.selectedIndex = -1;
  }
}
