/*
 * On click, stores the trimmed text of the note field in the mark activity. It then calls
 * handleBack only when a network connection is reported; offline, the text is stored but the
 * screen stays open.
 */
package unnamed;

import android.view.View;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Activity.ScheduleMarkActivity;

public class MarkSaveClickListener implements View.OnClickListener {
    final ScheduleMarkActivity markActivity;

    public MarkSaveClickListener(ScheduleMarkActivity activity) {
        this.markActivity = activity;
    }

    @Override
    public void onClick(View view) {
        ScheduleMarkActivity.setMarkContent(this.markActivity, this.markActivity.markEditText.getText().toString().trim());
        if (DingdongNetwork.isNetworkConnected()) {
            this.markActivity.handleBack();
        }
    }
}
