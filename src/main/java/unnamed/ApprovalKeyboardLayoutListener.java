/*
 * Watches global layouts and compares the content view's on-screen y with a baseline stored in
 * approvalState, which the first layout records. A different y hides the submit button and sets a
 * plain background. A return to the baseline restores the button and the themed background. The
 * finished flag makes each switch happen once and tells onDataChanged which state is now shown.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.sydatra.R;
import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;

public class ApprovalKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final ApprovalBaseapproActivity activity;
	public ApprovalKeyboardLayoutListener(ApprovalBaseapproActivity activity){
		this.activity = activity;
	}
	@Override
	public void onGlobalLayout() {
		int[] location = new int[2];
		activity.contentView.getLocationOnScreen(location);
		if (activity.approvalState == 0) {
			activity.approvalState = location[1];
		} else if (activity.approvalState == location[1]) {
			// Acts only on a change, since onDataChanged lays the screen out again.
			if (!activity.finished) return;
			activity.submitButton.setVisibility(View.VISIBLE);
			activity.contentView.setBackgroundResource(R.drawable.common_strip_setting_bg_theme_version2);
			activity.finished = false;
			activity.onDataChanged(false);
		} else {
			// The baseline only grows: with a baseline of 200, a y of 250 raises it to 250, while
			// a y of 80 keeps 200 and only switches the state.
			if (location[1] > activity.approvalState) {
				activity.approvalState = location[1];
			}
			if (activity.finished) return;
			activity.submitButton.setVisibility(View.GONE);
			activity.contentView.setBackgroundColor(activity.getResources().getColor(R.color.appro_baibg_color));
			activity.finished = true;
			activity.onDataChanged(true);
		}
	}
	
}
