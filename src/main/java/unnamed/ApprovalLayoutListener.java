/*
 * Watches layout passes of the approval activity's content view and uses the view's on-screen top
 * edge to switch between two display modes. The first pass stores a baseline y in approvalState,
 * and later passes compare against it. The finished flag records which mode is active, so each
 * switch runs only once per change.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.sydatra.R;
import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ApprovalBaseapproActivity activity;
	
	public ApprovalLayoutListener(ApprovalBaseapproActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
    public void onGlobalLayout() {
		PreciseLogCat_raven.getInstance().log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hnzn7wg7DO/8Y6QwiijP0PtPmxwOrm9Yo/NhD0CztHvOgLii8V9UlhYoxnUTQnv+75ui1jZgw18gnn+9fLy5yX2hnAoCL6PLFDXKrS9nvaeoi2hdGsjyRgQ");
        // getLocationOnScreen puts x in index 0 and y in index 1, and only y is used.
        int[] location = new int[2];
        activity.contentView.getLocationOnScreen(location);
        // 初始状态
        if (activity.approvalState == 0) {
        	activity.approvalState = location[1];
        	// 位置回到初始值
        } else if (activity.approvalState == location[1]) {
            // The view is back at the baseline, so it restores only if the shifted mode is active.
            // For example, with baseline 200, y 200 and finished false, it returns at once.
            if (!activity.finished) {
                return;
            }
            activity.submitButton.setVisibility(View.VISIBLE);
            activity.contentView.setBackgroundResource(R.drawable.common_strip_setting_bg_theme_version2);
            activity.finished = false;
        	activity.onDataChanged(false);
        	// 位置偏离初始值
        } else {
        	// The baseline only moves down. A lower position such as 260 against 200 becomes the
        	// new baseline, while a higher y such as 120 leaves it unchanged.
        	if (location[1] > activity.approvalState) {
        		activity.approvalState = location[1];
        	}
        	// The early return keeps repeated shifted passes from hiding the button and calling
        	// onDataChanged(true) again.
        	if (activity.finished) {
        		return;
        	}
        	activity.submitButton.setVisibility(View.GONE);
        	activity.contentView.setBackgroundColor(activity.getResources().getColor(R.color.appro_baibg_color));
        	activity.finished = true;
        	activity.onDataChanged(true);
        }
    }
}
