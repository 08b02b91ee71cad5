/*
 * Handles clicks in a dialog of the ding activity. Choice 0 runs the activity's pending action,
 * and choice 1 reports the event and closes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.base.activity.DingdongDingActivity;

import cooperation.dingdong.DingdongPluginHelper;

public class DingDialogClickListener implements DialogInterface.OnClickListener {
    final DingdongDingActivity activity;

    public DingDialogClickListener(DingdongDingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The pending flag is cleared before the action runs, so this listener does not
                // run the same pending action twice. Values other than 0 and 1 do nothing.
                if (DingdongDingActivity.hasPendingAction(this.activity)) {
                    DingdongDingActivity.setPendingAction(this.activity, false);
                    DingdongDingActivity.runPendingAction(this.activity);
                }
                break;
            case 1:
                DingdongPluginHelper.report(DingdongDingActivity.getSourceType(this.activity), "0X8005EAC", DingdongDingActivity.getOriginalFrom(this.activity));
                this.activity.finish();
                break;
        }

    }
}
