/*
 * Handles the submit click on the mark screen. The trimmed text from the mark field is always
 * saved first, and submit is called only while the network is available.
 */
package unnamed;

import android.view.View;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Activity.ScheduleMarkActivity;

public class MarkSubmitClickListener implements View.OnClickListener {

    final ScheduleMarkActivity activity;

    public MarkSubmitClickListener(ScheduleMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScheduleMarkActivity.saveMark(activity, ScheduleMarkActivity.getMarkEdit(activity).getText().toString().trim());

        if (DingdongNetwork.isNetworkAvailable()) {
            activity.submit();
        }
    }
}
