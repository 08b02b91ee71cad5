/*
 * Hides the soft keyboard when Enter reaches the schedule screen's view and reports the event as
 * consumed, while any other key returns false so normal handling continues. The event's action is
 * not checked, so both Enter down and Enter up trigger the hide.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class EnterKeyListener implements View.OnKeyListener {
    final NewScheduleActivity activity;

    public EnterKeyListener(NewScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6Uc49V2aRofw3KHTN+THXdD0FzwVMixaIsi7vdTrhYIo2HtrNsAv5CLQykrg4EvDbw==");
        // 66 is KEYCODE_ENTER
        if (keyCode == 66){
            NewScheduleActivity.invokeHideKeyboard(activity);
            handled = true;
        }
        return handled;
    }
}
