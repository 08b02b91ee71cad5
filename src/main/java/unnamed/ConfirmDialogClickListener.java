/*
 * Handles the choice made in a confirmation dialog of the ding editor. Choice 0 resumes a pending
 * action held by the activity, choice 1 sends a report and closes the activity, and any other
 * value does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.base.activity.DingdongDingActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.dingdong.DingdongPluginHelper;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	final DingdongDingActivity activity;
	
	public ConfirmDialogClickListener(DingdongDingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhum/OjKKlKPE0N7q5E8OsHAInEHsJ7eCyag9LifRJfPEnF6Vxzsr79V7jElR+TMI2/ZmfPer7yflXkwYQgkRgxtXMXl+fXg77L/dPkd1PPEsKDbceuuJDTIWUa89jMcq5gCgnUzv5RuimHe0EDijZyDdWWyLJYA9+UfJw/vam0RjsqEuaHwsaKdeGo+DpiCwc3ehoDXaA2194=");
		switch (which) {
			case 0:
				if (DingdongDingActivity.hasPendingAction(activity)) {
					// The flag is cleared before the action runs, so a second click with no new
					// pending action does nothing.
					DingdongDingActivity.setPendingAction(activity, false);
					DingdongDingActivity.runPendingAction(activity);
				}
				break;
			case 1:
				DingdongPluginHelper.report(DingdongDingActivity.getSourceType(activity), "0X8005EAC", DingdongDingActivity.getOriginalFrom(activity));
				activity.finish();
				break;
			default:
				break;
		}
	}
}
