/*
 * Closes the refuse-reason screen from its close button without setting a result, so the caller
 * gets Android's default cancelled result and no reason.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.activity.ApprovalRefuseActivity;

/**
 * 企业审批:拒绝原因输入界面->关闭按钮
 */
public class RefuseCancelClickListener implements View.OnClickListener {
	final ApprovalRefuseActivity activity;
	public RefuseCancelClickListener(ApprovalRefuseActivity instant) {
		activity = instant;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
