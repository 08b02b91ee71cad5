/*
 * Handles the server reply to sharing the selected schedules in ScheduleShareActivity. It iterates
 * over a clone of the selected feeds rather than the live list. On an error reply every selected
 * non-system feed is reported finished as failed. On success, the failure reporting below runs
 * first. Then each remaining non-system feed has its discussion modified for the activity's uin,
 * uin type and source before it is reported succeeded.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleShareActivity;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tencent.im.oidb.cmd0x592.oidb_0x592;

public class ShareResultCallback implements ScheduleProtoManager.Callback {

    final ScheduleShareActivity activity;

    public ShareResultCallback(ScheduleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, int errorCode, String errorMsg, Object... params) {
        ArrayList feedsList = (ArrayList) ScheduleShareActivity.accessSelectedFeeds(activity).clone();

        if (type == 1000 && errorCode == 0) {
            // Each schedule id listed in the results is marked with false here; the loop below
            // then marks every other selected non-system feed with true.
            List<String> failedIds = new ArrayList<String>();
            // A null params[0], or an empty result list, leaves no failures, so every selected
            // non-system feed is reported succeeded.
            if (params[0] != null) {
                List<oidb_0x592.ShareScheduleResult> resultList = (List<oidb_0x592.ShareScheduleResult>) params[0];

                if (resultList.size() > 0) {

                    for (oidb_0x592.ShareScheduleResult result : resultList) {
                        // Schedule id bytes are decoded as UTF-8 so they can be compared with the
                        // feedId strings.
                        String failedId = result.bytes_schedule_id.get().toStringUtf8();
                        failedIds.add(failedId);
                        ScheduleShareActivity.accessOnFeedFinished(activity, failedId, false);
                    }
                }
            }

            for (Iterator iterator = feedsList.iterator(); iterator.hasNext(); ) {
                ScheduleFeedsData feedsData = (ScheduleFeedsData) iterator.next();

                // System schedules are skipped in both branches, so this callback never reports
                // them finished.
                if (feedsData != null && !feedsData.isSystemSchedule && !failedIds.contains(feedsData.feedId)) {
                    ScheduleShareActivity.accessPerformModifyDiscuss(activity, feedsData, ScheduleShareActivity.accessUin(activity), ScheduleShareActivity.accessUinType(activity), ScheduleShareActivity.accessSource(activity));
                    ScheduleShareActivity.accessOnFeedFinished(activity, feedsData.feedId, true);
                }
            }
        } else {
            for (Iterator iterator = feedsList.iterator(); iterator.hasNext(); ) {
                ScheduleFeedsData feedsData = (ScheduleFeedsData) iterator.next();

                if (feedsData != null && !feedsData.isSystemSchedule) {
                    ScheduleShareActivity.accessOnFeedFinished(activity, feedsData.feedId, false);
                }
            }
        }
    }
}
