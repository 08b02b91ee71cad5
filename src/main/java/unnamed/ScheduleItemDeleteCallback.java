/*
 * Completes a list-row removal after the server confirms it. On success with a feed id in
 * params[0], it finds that id among the adapter's items to read the title and the size of its
 * concern list. It then shows a toast if the list is non-empty, removes the feed and refreshes the
 * empty state. A failure shows an error toast.
 */
package unnamed;

import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;

public class ScheduleItemDeleteCallback implements ScheduleProtoManager.Callback {
    final ScheduleListAdapter adapter;

    public ScheduleItemDeleteCallback(ScheduleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int reqId, int errorCode, String errorMsg, Object... params) {
        if (1000 == reqId && errorCode == 0) {
            if (params[0] != null) {
                String feedId = (String) params[0];
                String title = "";
                int size = 0;
                // The scan stops at the first match. If the id is absent, size stays 0, so no
                // toast appears, but removeFeedById still runs.
                for (int i = 0; i < ScheduleListAdapter.getItems(this.adapter).size(); i++) {
                    if (feedId.equals(((ScheduleListAdapter.ScheduleFeedsItem) ScheduleListAdapter.getItems(this.adapter).get(i)).feedId)) {
                        title = ((ScheduleListAdapter.ScheduleFeedsItem) ScheduleListAdapter.getItems(this.adapter).get(i)).title;
                        size = ((ScheduleListAdapter.ScheduleFeedsItem) ScheduleListAdapter.getItems(this.adapter).get(i)).concernUinList.size();
                        break;
                    }
                }
                // Titles over 7 characters are cut; a 10-character title becomes its first 7
                // characters plus "...".
                if (!(title == null || title.length() <= 7)) {
                    title = title.substring(0, 7) + "...";
                }
                if (size > 0) {
                    DingdongHelper.showToastText(this.adapter.activity.getString(2131559322), 2);
                }
                this.adapter.removeFeedById(feedId);
                this.adapter.activity.refreshEmptyState();
                return;
            }
            return;
        }
        DingdongHelper.showToastText(this.adapter.activity.getString(2131559306), 0);
    }
}
