/*
 * Click handler for the refuse screen that closes it with finish() without setting a result,
 * unlike the submit handler.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.activity.ApprovalRefuseActivity;

public class FinishClickListener implements View.OnClickListener {
    public FinishClickListener(ApprovalRefuseActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        activity.finish();
    }

    final ApprovalRefuseActivity activity;
}
