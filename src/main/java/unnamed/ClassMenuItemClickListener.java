/*
 * Maps a pick in the list-type popup menu to one of the activity's lists: indexes 0 to 3 select
 * the pending-approval, processed, initiated-by-me and watch lists, in that order. Each pick sets
 * the title from a string resource, switches tabs through changeTab and reports one click tag. It
 * reports a second tag only when the activity's open type is 1. Indexes outside 0 to 3 do nothing.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.widget.ApprovalSessionClassPopupMenu;

public class ClassMenuItemClickListener implements ApprovalSessionClassPopupMenu.OnMenuItemClickListener
{
    final ApprovalSessionsActivity activity;

    public ClassMenuItemClickListener(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index)
    {
        // Index 2, for example, sets the appro_from_me title, switches to e_MyInit and reports
        // 0X800629E, then also reports 0X80066EC when getOpenType() returns 1.
        switch(index)
        {
            case 0:
            {
                // The title is set before changeTab runs, so the new list's name is already in
                // place while the tab switches.
                this.activity.setTitle(this.activity.getText(R.string.appro_wait_me_proc));
                ApprovalSessionsActivity.changeTab(this.activity, IApprovalEngine.e_ListType.e_MyProcess);
                ApprovalUtil.reportClick("0X800658E");
                if(1 == this.activity.getOpenType())
                {
                    ApprovalUtil.reportClick("0X80066B6");
                }
            }
            break;
            case 1:
            {
                this.activity.setTitle(this.activity.getText(R.string.appro_me_proced));
                ApprovalSessionsActivity.changeTab(this.activity, IApprovalEngine.e_ListType.e_Processed);
                ApprovalUtil.reportClick("0X800629F");
                if(1 == this.activity.getOpenType())
                {
                    ApprovalUtil.reportClick("0X80066EB");
                }
            }
            break;
            case 2:
            {
                this.activity.setTitle(this.activity.getText(R.string.appro_from_me));
                ApprovalSessionsActivity.changeTab(this.activity, IApprovalEngine.e_ListType.e_MyInit);
                ApprovalUtil.reportClick("0X800629E");
                if(1 == this.activity.getOpenType())
                {
                    ApprovalUtil.reportClick("0X80066EC");
                }
            }
            break;
            case 3:
            {
                this.activity.setTitle(this.activity.getText(R.string.appro_nofitier));
                ApprovalSessionsActivity.changeTab(this.activity, IApprovalEngine.e_ListType.e_MyWatch);
                ApprovalUtil.reportClick("0X80062A0");
                if(1 == this.activity.getOpenType())
                {
                    ApprovalUtil.reportClick("0X80066ED");
                }
            }
            break;
            default:
            break;
        }
    }
}
