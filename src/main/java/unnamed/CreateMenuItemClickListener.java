/*
 * Starts the matching creation screen for a pick in the create popup menu. Id 1 opens
 * ApprovalHolidayActivity, id 2 opens ApprovalExpenseActivity and id 3 opens
 * ApprovalCommonActivity; any other id does nothing. Each pick first reports a click tag, plus a
 * second tag when the open type is 1. It then launches the screen for a result and overrides the
 * transition animation.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalCommonActivity;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;
import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.widget.ApprovalCreatePopupMenu;

public class CreateMenuItemClickListener implements ApprovalCreatePopupMenu.OnMenuItemClickListener
{
    final ApprovalSessionsActivity activity;

    public CreateMenuItemClickListener(final ApprovalSessionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int id)
    {
        switch(id)
        {
            case 1:
            {
                ApprovalUtil.reportClick("0X80062AD");
                if(1 == this.activity.getOpenType())
                {
                    ApprovalUtil.reportClick("0X80066B0");
                }
                Intent holiday = new Intent(this.activity, ApprovalHolidayActivity.class);
                // All three screens share request code 4003, so a result cannot be told apart by
                // its request code alone.
                this.activity.startActivityForResult(holiday, 4003);
                // overridePendingTransition is called right after starting the activity so that it
                // applies to this launch; the two resource ids are passed as they are.
                this.activity.overridePendingTransition(2130968590, 2130968591);
            }
            break;
            case 2:
            {
                ApprovalUtil.reportClick("0X80062AE");
                if(1 == this.activity.getOpenType())
                {
                    ApprovalUtil.reportClick("0X80066B1");
                }
                Intent expense = new Intent(this.activity, ApprovalExpenseActivity.class);
                this.activity.startActivityForResult(expense, 4003);
                this.activity.overridePendingTransition(2130968590, 2130968591);
            }
            break;
            case 3:
            {
                ApprovalUtil.reportClick("0X80062AF");
                if(1 == this.activity.getOpenType())
                {
                    ApprovalUtil.reportClick("0X80066B2");
                }
                Intent normal = new Intent(this.activity, ApprovalCommonActivity.class);
                this.activity.startActivityForResult(normal, 4003);
                this.activity.overridePendingTransition(2130968590, 2130968591);
            }
            break;
            default:
            break;
        }
    }
}
