/*
 * Handles the tap on the all-agree button bound by ApprovalSessionsController: it logs a click
 * report, then asks the activity to open its agree-all dialog.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

class AllAgreeClickListener
        implements View.OnClickListener {

    final ApprovalSessionsController owner;

    AllAgreeClickListener(ApprovalSessionsController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
        ApprovalUtil.reportClick("0X80062B7");
        ApprovalSessionsActivity.openAgreeAllDialog(owner.activity);
    }
}
