/*
 * Finishes the two slide animations of the member list screen and tells them apart by identity.
 * Start and repeat callbacks do nothing, and the end of any other animation is ignored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.sydatra.activity.DingdongMemberManagerListActivity;

public class MemberListSlideAnimationListener implements Animation.AnimationListener {
    final DingdongMemberManagerListActivity activity;
    final TranslateAnimation showAnimation;
    final Dialog dialog;
    final TranslateAnimation hideAnimation;
    final int offset;

    public MemberListSlideAnimationListener(DingdongMemberManagerListActivity activity, TranslateAnimation showAnimation, Dialog dialog, TranslateAnimation hideAnimation, int offset) {
        this.activity = activity;
        this.showAnimation = showAnimation;
        this.dialog = dialog;
        this.hideAnimation = hideAnimation;
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // After the show animation, the dialog opens, the animation is detached from the
        // container, and the header stays hidden until MemberListDismissRunnable shows it again.
        if (animation == showAnimation) {
            dialog.show();
            activity.animatedContainer.setAnimation(null);
            activity.headerView.setVisibility(View.GONE);
        } else if (animation == hideAnimation) {
            // After the hide animation, the container is shifted by offset and laid out again;
            // MemberListDismissRunnable later shifts it back by minus offset.
            activity.animatedContainer.setAnimation(null);
            // 修正容器的位置
            activity.animatedContainer.offsetTopAndBottom(offset);
            activity.animatedContainer.requestLayout();
        }
    }
}
