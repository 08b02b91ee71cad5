/*
 * Opens a new approval form from the create menu. Item types 1, 2 and 3 start the holiday, expense
 * and common form activities, and any other type does nothing. Each case reports a click code and
 * adds a second report when the activity's open type is 1. It then starts the form for a result
 * and applies the same enter and exit animations.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonActivity;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;
import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.widget.ApprovalCreatePopupMenu;

public class CreatePopupMenuClickListener implements ApprovalCreatePopupMenu.OnMenuItemClickListener {
    public CreatePopupMenuClickListener(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int clsType) {
        // For example, clsType 2 reports its code, starts the expense form and leaves through its
        // break; no case falls into the next.
        switch (clsType) {
            case 1: {
                ApprovalUtil.reportClick("0X80062AD");

                if (1 == activity.getOpenType()) {
                    ApprovalUtil.reportClick("0X80066B0");
                }

                // All three forms use request code 4003, so a result arriving with that code may
                // come from any of them.
                Intent intent = new Intent(activity, ApprovalHolidayActivity.class);
                activity.startActivityForResult(intent, 4003);
                // The transition is set right after the start call because it applies to the
                // activity switch just begun.
                activity.overridePendingTransition(2130968590, 2130968591);
            }
            break;
            case 2: {
                ApprovalUtil.reportClick("0X80062AE");

                if (1 == activity.getOpenType()) {
                    ApprovalUtil.reportClick("0X80066B1");
                }

                Intent intent = new Intent(activity, ApprovalExpenseActivity.class);
                activity.startActivityForResult(intent, 4003);
                activity.overridePendingTransition(2130968590, 2130968591);
            }
            break;
            case 3: {
                ApprovalUtil.reportClick("0X80062AF");

                if (1 == activity.getOpenType()) {
                    ApprovalUtil.reportClick("0X80066B2");
                }

                Intent intent = new Intent(activity, ApprovalCommonActivity.class);
                activity.startActivityForResult(intent, 4003);
                activity.overridePendingTransition(2130968590, 2130968591);
            }
            break;
        }
    }

    final ApprovalSessionsActivity activity;

}
