/*
 * Click listener that empties the activity's search field; as with any setText, text watchers on
 * that field are notified.
 */
package unnamed;

import android.view.View;

import com.sydatra.activity.DingdongMemberManagerListActivity;

public class MemberListClearTextListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // 清空文字
        activity.searchEditText.setText("");
    }

    final DingdongMemberManagerListActivity activity;

    public MemberListClearTextListener(DingdongMemberManagerListActivity activity) {
        this.activity = activity;
    }
}
