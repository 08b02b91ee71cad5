/*
 * Click listener that cancels its dialog, so the dialog's cancel listener runs as well as the
 * usual dismissal.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.sydatra.activity.DingdongMemberManagerListActivity;

public class MemberListCancelClickListener implements View.OnClickListener {
    final DingdongMemberManagerListActivity activity;
    final Dialog dialog;

    public MemberListCancelClickListener(DingdongMemberManagerListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 取消
        dialog.cancel();
    }
}
