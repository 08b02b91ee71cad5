/*
 * Dismisses its dialog when method a is called for a list item. The parent, view, position and id
 * play no part in what happens.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.tencent.widget.AdapterView;

public class MemberListItemClickListener implements AdapterView.OnItemClickListener {
    final DingdongMemberManagerListActivity activity;
    final Dialog dialog;

    public MemberListItemClickListener(DingdongMemberManagerListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void a(AdapterView<?> parent, View view, int position, long id) {
        // 隐藏
        dialog.dismiss();
    }
}
