/*
 * Switches the sessions screen between its four lists when an item of the class popup menu is
 * picked. Indices 0 to 3 map to the my-process, processed, my-init and my-watch lists. Each case
 * sets the matching title, changes the tab to that list type and reports a click code. When the
 * activity's open type is 1, it also reports a second code. Indices outside 0 to 3 change nothing.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.widget.ApprovalSessionClassPopupMenu;

public class SessionClassMenuClickListener implements ApprovalSessionClassPopupMenu.OnMenuItemClickListener {
    public SessionClassMenuClickListener(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int itemIndex) {
        switch (itemIndex) {
            case 0:
                // The title is set before changeTab runs, so the header names the new list before
                // the tab switches.
                activity.setTitle(activity.getText(R.string.appro_wait_me_proc));
                ApprovalSessionsActivity.changeTab(activity, IApprovalEngine.e_ListType.e_MyProcess);
                ApprovalUtil.reportClick("0X800658E");

                // Open type 1 gets one extra report per index, the same pattern
                // CreatePopupMenuClickListener uses for its form items.
                if (1 == activity.getOpenType()) {
                    ApprovalUtil.reportClick("0X80066B6");
                }
                break;
            case 1:
                activity.setTitle(activity.getText(R.string.appro_me_proced));
                ApprovalSessionsActivity.changeTab(activity, IApprovalEngine.e_ListType.e_Processed);
                ApprovalUtil.reportClick("0X800629F");

                if (1 == activity.getOpenType()) {
                    ApprovalUtil.reportClick("0X80066EB");
                }
                break;
            case 2:
                activity.setTitle(activity.getText(R.string.appro_from_me));
                ApprovalSessionsActivity.changeTab(activity, IApprovalEngine.e_ListType.e_MyInit);
                ApprovalUtil.reportClick("0X800629E");

                if (1 == activity.getOpenType()) {
                    ApprovalUtil.reportClick("0X80066EC");
                }
                break;
            case 3:
                activity.setTitle(activity.getText(R.string.appro_nofitier));
                ApprovalSessionsActivity.changeTab(activity, IApprovalEngine.e_ListType.e_MyWatch);
                ApprovalUtil.reportClick("0X80062A0");

                if (1 == activity.getOpenType()) {
                    ApprovalUtil.reportClick("0X80066ED");
                }
                break;
        }
    }

    final ApprovalSessionsActivity activity;

}
