/*
 * Touch handler that hides the soft keyboard whenever the attached view is touched. It then lets
 * the touch continue to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 键盘onTouchListener
 */
public class HideKeyboardTouchListener implements View.OnTouchListener {

    final DingdongMemberManagerListActivity activity;
    final InputMethodManager inputMethodManager;

    public HideKeyboardTouchListener(DingdongMemberManagerListActivity activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
		this.inputMethodManager = inputMethodManager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSAA/v2M9LygSbOwq323efribILt8CTCJv6mu3enIFodbzSx7AnuAx78LNzDLA4EMILGoj+yZZNgSMUwhuZlEDcd7xfDgkaUrf/flfgFlmXdW9naHLd4wKFNnivA/P4xVL0=");
        // This runs on every touch event: down, move and up alike. The touched view's window token
        // names the window whose input to hide, and flag 0 asks for the keyboard to be hidden
        // however it was shown.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so the view still receives its clicks and
        // scrolls.
        return false;
    }

}
