/*
 * Handles the server reply for copying one local schedule in ScheduleShareActivity; params[1]
 * holds the local feed id and params[0] the new one. On success the local entry leaves the list.
 * If a selected feed matches, its system-calendar event is replaced and a copy under the new id is
 * added to the list and saved through data manager 15. The feed is then reported finished as
 * succeeded. Any other type or error code reports it finished as failed.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleShareActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleDataManager;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;

import java.util.ArrayList;
import java.util.Iterator;

public class ScheduleCopyCallback implements ScheduleProtoManager.Callback {

    final ScheduleShareActivity activity;

    public ScheduleCopyCallback(ScheduleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, int errorCode, String errorMsg, Object... params) {
        // The local id is read before the result is checked, so both branches can report which
        // feed finished.
        String localFeedId = (String)params[1];

        if (1000 == type && errorCode == 0) {
            // Removal happens even when no selected feed matches the id. In that case the copy is
            // skipped, but success is still reported.
            this.activity.listAdapter.removeFeedById(localFeedId);
            ScheduleFeedsData feedsData = null;
            Iterator iterator = ScheduleShareActivity.accessSelectedFeeds(activity).iterator();

            while (iterator.hasNext()) {
                ScheduleFeedsData data = (ScheduleFeedsData) iterator.next();

                if (data.feedId.equals(localFeedId)) {
                    feedsData = data;
                    break;
                }
            }

            if (feedsData != null) {
                // The old system event is deleted by its event id, repeat flag and begin time.
                // Only a feed with no concerned members gets the new id saved to the system
                // calendar.
                ScheduleHelper.deleteSystemSchedule(feedsData.eventId, feedsData.isSystemRepeat, feedsData.beginTime);
                if (feedsData.concernUinList.size() == 0) {
                    ScheduleHelper.saveToSystemCalendar((String)params[0], 5, 0L);
                }

                // Copy the local schedule under the feed id returned by the server
                ScheduleFeedsData newFeedsData = new ScheduleFeedsData();
                newFeedsData.title = feedsData.title;
                newFeedsData.mark = feedsData.mark;
                newFeedsData.place = feedsData.place;
                newFeedsData.beginTime = feedsData.beginTime;
                newFeedsData.endTime = feedsData.endTime;
                newFeedsData.bAllday = feedsData.bAllday;
                newFeedsData.remindType = feedsData.remindType;
                newFeedsData.repeatType = feedsData.repeatType;
                newFeedsData.fromUin = feedsData.fromUin;
                newFeedsData.feedId = (String)params[0];
                newFeedsData.discussUin = feedsData.discussUin;

                // The member entries themselves are added to the new feed, not copies of them.
                for (ScheduleFeedsData.ConcernUinInfo info : (ArrayList<ScheduleFeedsData.ConcernUinInfo>) feedsData.concernUinList) {
                    newFeedsData.concernUinList.add(info);
                }

                // The adapter shows the new entry before the single-item list is passed to
                // saveFeeds.
                this.activity.listAdapter.addFeed(newFeedsData);
                this.activity.listAdapter.notifyDataSetChanged();
                ArrayList list = new ArrayList();
                list.add(newFeedsData);
                ((ScheduleDataManager)ScheduleShareActivity.accessAppInterface(this.activity).getManager(15)).saveFeeds(list, true, false);
            }

            ScheduleShareActivity.accessOnFeedFinished(activity, localFeedId, true);
        } else {
            ScheduleShareActivity.accessOnFeedFinished(activity, localFeedId, false);
        }
    }
}
