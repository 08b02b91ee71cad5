/*
 * Touch listener that hides the soft keyboard for the touched view's window on every touch event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sydatra.activity.DingdongMemberManagerListActivity;

public class MemberListHideKeyboardTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 触摸时隐藏键盘
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so the view still handles the touch as
        // usual.
        return false;
    }

    final DingdongMemberManagerListActivity activity;
    final InputMethodManager inputMethodManager;

    public MemberListHideKeyboardTouchListener(DingdongMemberManagerListActivity activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }
}
