/*
 * Handles the server reply to a schedule deletion. On success it looks the feed up by id among the
 * adapter's items to read its title and the size of its concern list. It shows the delete-success
 * toast only when that list is non-empty, then removes the feed from the adapter and tells the
 * activity that the feeds changed. Any failed reply shows the delete-failure toast instead.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter$ScheduleFeedsItem;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;

public class ScheduleDeleteCallback implements ScheduleProtoManager.Callback {
    final ScheduleListAdapter adapter;

    public ScheduleDeleteCallback(ScheduleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int reqeustType, int retCode, String retMsg, Object... args) {
        // 删除日程交互回包。如果成功，则删除列表上对应的这一项
        if ((1000 == reqeustType) && (retCode == 0)) {
            if (args[0] != null) {
                String feedId = (String) args[0];
                String title = "";
                int needNoticeCount = 0;
                // 从数据对象中查找到那一项
                for (int i = 0; i < ScheduleListAdapter.getItems(this.adapter).size(); i++) {
                    if (feedId.equals(((ScheduleListAdapter$ScheduleFeedsItem) ScheduleListAdapter.getItems(this.adapter).get(i)).feedId)) {
                        title = ((ScheduleListAdapter$ScheduleFeedsItem) ScheduleListAdapter.getItems(this.adapter).get(i)).title;
                        needNoticeCount = ((ScheduleListAdapter$ScheduleFeedsItem) ScheduleListAdapter.getItems(this.adapter).get(i)).concernUinList.size();
                        break;
                    }
                }
                String showText;
                if (title != null && title.length() > 7) {
                    showText = title.substring(0, 7) + "...";
                }
                if (needNoticeCount > 0) {
                    // 如果有通知，则需要提醒
                    DingdongHelper.showTextToast(ScheduleDeleteCallback.this.adapter.activity.getString(R.string.delete_success), 2);
                }

                this.adapter.removeFeed(feedId);
                this.adapter.activity.onFeedsChanged();
            }
        }
        else {
            DingdongHelper.showTextToast(this.adapter.activity.getString(R.string.delete_fail), 0);
        }
    }
}
