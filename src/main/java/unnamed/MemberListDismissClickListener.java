/*
 * Click listener that dismisses its dialog without cancelling it, so a dismiss listener runs but a
 * cancel listener does not.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.sydatra.activity.DingdongMemberManagerListActivity;

public class MemberListDismissClickListener implements View.OnClickListener {
    final DingdongMemberManagerListActivity activity;
    final Dialog dialog;

    public MemberListDismissClickListener(DingdongMemberManagerListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 隐藏
        dialog.dismiss();
    }
}
