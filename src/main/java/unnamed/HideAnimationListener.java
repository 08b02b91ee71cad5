package unnamed;

import android.view.animation.Animation;

import com.sydatra.business.approval.widget.ApprovalBasePickerDialog;

/**
 * Slide-out of the picker content: once it has run, the dialog is dismissed.
 */
public class HideAnimationListener implements Animation.AnimationListener {
    final ApprovalBasePickerDialog dialog;

    public HideAnimationListener(ApprovalBasePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.dismissDialog();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
