/*
 * Returns the refuse reason to the caller by reusing the activity's launch intent. It adds the
 * typed text under "_reason_" when it is not empty and copies "_sessionid_" back, or -1 if that
 * extra was absent. It then sets RESULT_OK and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sydatra.business.approval.activity.ApprovalRefuseActivity;

public class SubmitReasonClickListener implements View.OnClickListener {
    public SubmitReasonClickListener(ApprovalRefuseActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        Intent intent = activity.getIntent();
        String reason = ApprovalRefuseActivity.getEditText(activity).getText().toString();
        // An empty field adds no reason extra, so in that case the caller gets only the session
        // id.
        if (null != reason) {
            if (0 < reason.length()) {
                intent.putExtra("_reason_", reason);
            }
        }
        intent.putExtra("_sessionid_", activity.getIntent().getLongExtra("_sessionid_", -1L));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    final ApprovalRefuseActivity activity;
}
