/*
 * Handles the answer to a schedule feed delete. On result 1000 with code 0, it removes the feed
 * whose id arrives as the first extra argument from the adapter and refreshes the activity's empty
 * state. On any other answer it shows the delete-failed toast.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;

public class ScheduleSaveCallback implements ScheduleProtoManager.Callback {
    final ScheduleListAdapter adapter;

    public ScheduleSaveCallback(ScheduleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int result, int retCode, String retMsg, Object... e) {
        if (1000 == result && 0 == retCode) {
            // A success whose first extra argument is null changes nothing and shows no toast.
            if (e[0] != null) {
                String feedId = (String)e[0];
                this.adapter.removeFeedById(feedId);
                this.adapter.activity.refreshEmptyState();
            }
        } else {
            DingdongHelper.showToastText(this.adapter.activity.getString(R.string.schedule_delete_failed), 0);
        }
    }
}
