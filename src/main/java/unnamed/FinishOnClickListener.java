/*
 * Dialog click listener that closes the held schedule activity for one click value and ignores
 * every other value.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    final NewScheduleActivity activity;

    public FinishOnClickListener(NewScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Android's standard button constants are negative, so this matches list item index 1,
            // not a button.
            case 1:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
