/*
 * Closes the new-schedule screen when button index 1 of an exit-confirmation dialog is pressed.
 * Any other button leaves the screen open so the user can keep editing.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    final NewScheduleActivity scheduleActivity;

    public ExitConfirmListener(NewScheduleActivity activity) {
        this.scheduleActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 1:
                this.scheduleActivity.finish();
            default:
        }
    }
}
