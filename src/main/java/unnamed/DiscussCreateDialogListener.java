/*
 * Handles the buttons of a dialog about a schedule feed's discussion group. Button 0 does nothing.
 * Button 1 clears the loading state and then takes one of two paths. If the feed has no discussUin
 * and more than one concerned member, it asks over IPC for a group to be created from those
 * members. Otherwise it updates the feed with its current discussUin through the adapter. Before
 * the IPC request, the adapter's fetch callback is tagged with the feed id and registered with the
 * broadcast manager.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.manager.DingdongBroadcastManager;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

class DiscussCreateDialogListener
implements DialogInterface.OnClickListener{

    final ScheduleItemClickListener holder;
    final ScheduleFeedsData feedData;

    DiscussCreateDialogListener(ScheduleItemClickListener holder, ScheduleFeedsData feedData) {
        this.holder = holder;
        this.feedData = feedData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                break;
            case 1:
                this.holder.adapter.activity.setLoading(false);

                // Without a discussion group, create one for the concerned members first
                if (TextUtils.isEmpty(this.feedData.discussUin) && this.feedData.concernUinList.size() > 1) {
                    // The Bundle carries the command, a group name taken from the feed title, and
                    // one ResultRecord per concerned member.
                    Bundle args = new Bundle();
                    args.putInt("_inner_cmd_", 4);
                    args.putString("discussName", this.feedData.title);

                    ArrayList temps = new ArrayList();

                    for (int i = 0; i < this.feedData.concernUinList.size(); i++) {
                        ResultRecord record = new ResultRecord();
                        record.uin = ((ScheduleFeedsData.ConcernUinInfo) this.feedData.concernUinList.get(i)).uin;
                        // Each member's type goes through the adapter's normalizeTypeOf before it
                        // is stored in the record.
                        record.type = ScheduleListAdapter.normalizeTypeOf(holder.adapter, ((ScheduleFeedsData.ConcernUinInfo) this.feedData.concernUinList.get(i)).type);
                        record.name = ((ScheduleFeedsData.ConcernUinInfo) this.feedData.concernUinList.get(i)).name;
                        temps.add(record);
                    }

                    args.putParcelableArrayList("resultRecords", temps);
                    args.putInt("discuss_create_form", 1);

                    // The fetch callback gets the feed id and is registered before the request is
                    // sent, so it is already in place when the request goes out.
                    ScheduleListAdapter.getFetchCallback(holder.adapter).setFeedId(this.feedData.feedId);
                    ((DingdongBroadcastManager)holder.adapter.activity.getAppRuntime().getManager(11)).register(ScheduleListAdapter.getFetchCallback(holder.adapter));

                    // A false return from sendAsync is only logged. Loading was already cleared
                    // above, and nothing is retried.
                    if (!((DingdongIpcManager)holder.adapter.activity.getAppRuntime().getManager(2)).sendAsync(args, 2000L, new DiscussIpcCallback(this))) {
                        QLog.e(ScheduleListAdapter.TAG, 1, "ipcManager.sendAsync error.");
                    }
                } else {
                    // This branch runs with an existing discussUin, or with zero or one concerned
                    // member, so discussUin may be empty here.
                    this.holder.adapter.updateFeed(this.feedData.feedId, this.feedData.discussUin);
                }
                break;
        }
    }
}
