/*
 * Listener for the picker's slide-in animation. Every callback is empty, so its end leaves the
 * dialog as it is, unlike the slide-out listener, which dismisses it.
 */
package unnamed;

import android.view.animation.Animation;

import com.sydatra.business.approval.widget.ApprovalBasePickerDialog;

/**
 * Slide-in of the picker content: nothing to do at its ends.
 */
public class ShowAnimationListener implements Animation.AnimationListener {
    final ApprovalBasePickerDialog dialog;

    public ShowAnimationListener(ApprovalBasePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
