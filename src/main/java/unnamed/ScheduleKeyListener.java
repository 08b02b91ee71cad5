/*
 * Key listener that closes the schedule screen's keyboard on Enter and consumes the key. The key
 * action is not checked, so both press and release match; other keys return false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;

public class ScheduleKeyListener implements View.OnKeyListener {

    final NewScheduleActivity activity;

    public ScheduleKeyListener(NewScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            NewScheduleActivity.closeKeyboard(activity);
            return true;
        }
        return false;
    }
}
