/*
 * Restores the member list screen after the dialog closes. Moving the container by minus offset
 * reverses the shift by offset that MemberListSlideAnimationListener applies when the hide
 * animation ends.
 */
package unnamed;

import android.view.View;

class MemberListDismissRunnable implements Runnable {
    final MemberListDismissListener owner;

    MemberListDismissRunnable(MemberListDismissListener ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void run() {
        // 修正容器的位置
        owner.activity.animatedContainer.offsetTopAndBottom(-owner.offset);
        owner.activity.headerView.setVisibility(View.VISIBLE);
        owner.activity.animatedContainer.startAnimation(owner.slideAnimation);
        // 隐藏键盘
        owner.inputMethodManager.hideSoftInputFromWindow(owner.activity.getWindow().peekDecorView().getWindowToken(), 0);
    }
}
