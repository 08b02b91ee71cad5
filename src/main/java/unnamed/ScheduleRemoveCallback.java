/*
 * Handles the reply to a schedule request. A successful reply carrying a feed id in args[0]
 * removes that feed from the adapter and notifies the activity, while any failed reply shows the
 * toast from the mark_complete_fail string.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;

public class ScheduleRemoveCallback implements ScheduleProtoManager.Callback {
    final ScheduleListAdapter adapter;

    public ScheduleRemoveCallback(ScheduleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int reqeustType, int retCode, String retMsg, Object... args) {
        if ((1000 == reqeustType) && (retCode == 0)) {
            // A successful reply without an id in args[0] does nothing and shows no toast.
            if (args[0] != null) {
                String feedId = (String) args[0];

                // 移除列表中的数据
                this.adapter.removeFeed(feedId);

                this.adapter.activity.onFeedsChanged();
            }
        }
        else {
            DingdongHelper.showTextToast(this.adapter.activity.getString(R.string.mark_complete_fail), 0);
        }
    }
}
