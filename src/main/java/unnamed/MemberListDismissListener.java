/*
 * When the member list dialog is dismissed, schedules MemberListDismissRunnable 150 ms later on
 * the animated container's handler. That runnable reads this listener's offset, slide animation
 * and input method manager to move the container back, show the header, start the animation and
 * hide the keyboard.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.sydatra.activity.DingdongMemberManagerListActivity;

public class MemberListDismissListener implements DialogInterface.OnDismissListener {
    final DingdongMemberManagerListActivity activity;
    final int offset;
    final TranslateAnimation slideAnimation;
    final InputMethodManager inputMethodManager;

    public MemberListDismissListener(DingdongMemberManagerListActivity activity, int offset, TranslateAnimation slideAnimation, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.offset = offset;
        this.slideAnimation = slideAnimation;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 延时执行动画
        activity.animatedContainer.getHandler().postDelayed(new MemberListDismissRunnable(this), 150);
    }
}
