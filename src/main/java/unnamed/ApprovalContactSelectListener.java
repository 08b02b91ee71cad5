package unnamed;

import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;
import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder$OnClickListener;
import com.sydatra.business.approval.activity.ApprovalContactManagerActivity;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView$Contact;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalContactSelectListener
  implements DingdongMemberManagerAdapterViewHolder$OnClickListener
{
  final ApprovalContactManagerActivity activity;
  
  public ApprovalContactSelectListener(ApprovalContactManagerActivity paramApprovalContactManagerActivity)
  {
    this.activity = paramApprovalContactManagerActivity;
  }
  
  @Override
  public void onClick(DingdongMemberManagerAdapterViewHolder paramDingdongMemberManagerAdapterViewHolder, int paramInt1, int paramInt2)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+ntZQDri0+OM3UU4I7KN2B2qhEEOOkQkFDzLlI5e11AxGyPYl75t5huP7Y55H/kzs3NcPk0QNtv46wcnA21qBYlLc+YhEFnX6JLvXLJ4T6kUphIU35kRuddaSPQ/udWPheA=");
    // paramInt1 is the clicked view id, paramInt2 the row position
    if (2131298121 == paramInt1)
    {
      ApprovalContactChooseItemView$Contact contact = (ApprovalContactChooseItemView$Contact)ApprovalContactManagerActivity.getAdapter(this.activity).getItem(paramInt2);
      if (contact != null)
      {
        ApprovalContactManagerActivity.getAdapter(this.activity).removeItem(contact);
        ApprovalContactManagerActivity.getDeletedList(this.activity).add(contact);
      }
    }
  }
}
