/*
 * Confirms the refuse-reason screen and sends the reason back to the caller. The launch intent is
 * reused as the result data, with the typed reason and the session id added, and then returned
 * with RESULT_OK before the screen closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sydatra.business.approval.activity.ApprovalRefuseActivity;

/**
 * 企业审批:拒绝原因输入界面->完成按钮（确定）
 */
public class RefuseConfirmClickListener implements View.OnClickListener {
	final ApprovalRefuseActivity activity;

	public RefuseConfirmClickListener(ApprovalRefuseActivity instant) {
		activity = instant;
	}

	@Override
	public void onClick(View arg0) {
		Intent data = activity.getIntent();

		CharSequence seq = ApprovalRefuseActivity.getEditText(activity).getText();
		String reason = seq.toString();
		// An empty field adds no reason extra, so the caller must allow the reason to be absent.
		if (reason != null && reason.length() > 0) {
			data.putExtra("_reason_", reason);
		}
		// Copies the session id back from the launch intent; it is -1 when the caller passed none.
		data.putExtra("_sessionid_", activity.getIntent().getLongExtra("_sessionid_", -1L));

		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
