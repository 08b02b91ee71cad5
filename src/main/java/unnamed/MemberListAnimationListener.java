/*
 * Reacts to the end of two translate animations on the activity's animated container. When the
 * slide-in animation ends, it shows the dialog, clears the container's animation and hides the
 * header view. When the slide-out animation ends, it clears the animation, shifts the container by
 * the stored top offset and requests a layout. Start and repeat events only log.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 成员列表动画监听器
 */
public class MemberListAnimationListener implements Animation.AnimationListener {

    final DingdongMemberManagerListActivity activity;
    final TranslateAnimation slideInAnimation;
    final Dialog dialog;
    final TranslateAnimation slideOutAnimation;
    final int offsetTop;

    public MemberListAnimationListener(DingdongMemberManagerListActivity activity, TranslateAnimation slideInAnimation, Dialog dialog, TranslateAnimation slideOutAnimation, int offsetTop) {
        this.activity = activity;
		this.slideInAnimation = slideInAnimation;
		this.dialog = dialog;
		this.slideOutAnimation = slideOutAnimation;
		this.offsetTop = offsetTop;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSAA/v2M9LygSbOwq323efribILt8CTCJv57I2zlukRVY9KwxyMMYiDr6bnEsgi1QF3OZsvb5H15/zcbtg9oeMtmC9ZAHfWUofY=");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSAA/v2M9LygSbOwq323efribILt8CTCJv57I2zlukRVY9KwxyMMYiDr6bnEsgi1QF1qxmsUCSzo5M1/LgHnqocTfcoHq82ib+ouwhqtYI6VRw==");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSAA/v2M9LygSbOwq323efribILt8CTCJv57I2zlukRVY9KwxyMMYiDr6bnEsgi1QF3UeOeUgWeSh9nwl8lWcVQqBLe7FbK3R8w=");
        // Animations are told apart by reference, so another instance with the same settings
        // matches neither branch and only logs.
        if (animation == slideInAnimation) {
            dialog.show();
            activity.animatedContainer.setAnimation(null);
            activity.headerView.setVisibility(View.GONE);
        } else if (animation == slideOutAnimation) {
            activity.animatedContainer.setAnimation(null);
            // offsetTopAndBottom moves the view relative to its current position. For example, a
            // top of 0 with offsetTop -200 becomes -200. The requestLayout call that follows asks
            // for a new layout pass.
            activity.animatedContainer.offsetTopAndBottom(offsetTop);
            activity.animatedContainer.requestLayout();
        }
    }

}
