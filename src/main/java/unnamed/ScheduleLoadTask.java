/*
 * Loads the schedules between startTime and endTime on a background thread and hands the list to
 * the callback on the UI thread. While holding the lock on the activity's feeds, it serves the
 * range from the cached feeds when it lies inside the loaded bounds. Otherwise it reads system
 * schedules and festivals for the range, merges them by begin time and returns them. Unless
 * skipCache is set, it also adds the new entries to the feeds and widens the loaded bounds.
 */
package unnamed;

import android.os.AsyncTask;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;

import java.util.ArrayList;
import java.util.List;

public class ScheduleLoadTask extends AsyncTask<Void, Void, List<ScheduleFeedsData>> {

    final ScheduleListActivity activity;
    final long startTime;
    final long endTime;
    /**
     * When true, a freshly loaded list is returned but neither merged into the feeds nor recorded
     * in the loaded bounds.
     */
    final boolean skipCache;
    final ListResultListener callback;

    public ScheduleLoadTask(ScheduleListActivity activity, long startTime, long endTime, boolean skipCache, ListResultListener callback) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.skipCache = skipCache;
        this.callback = callback;
    }

    @Override
    protected List<ScheduleFeedsData> doInBackground(Void... params) {
        return loadSchedules(params);
    }

    @Override
    protected void onPostExecute(List<ScheduleFeedsData> scheduleFeedsDatas) {
        deliverResult(scheduleFeedsDatas);
    }

    protected List loadSchedules(Void... params) {
        final List<ScheduleFeedsData> listSchedules = new ArrayList<ScheduleFeedsData>();

        synchronized (this.activity.feeds) {
            // The requested range is already cached: serve it from the loaded feeds
            if (ScheduleListActivity.getLoadedStart(activity) <= startTime && endTime <= ScheduleListActivity.getLoadedEnd(activity)) {

                // The early break relies on feeds being ordered by begin time. For range 100..200
                // it collects entries beginning at 100 to 200 and stops at the first entry after
                // 200.
                for (ScheduleFeedsData data : (ArrayList<ScheduleFeedsData>) activity.feeds) {
                    if (data.beginTime > endTime)
                        break;

                    if (data.beginTime >= startTime) {
                        listSchedules.add(data);
                    }
                }

                return listSchedules;
            }

            List<ScheduleFeedsData> systemScheduleList = ScheduleHelper.listSystemSchedules(startTime, endTime);

            if (systemScheduleList != null && systemScheduleList.size() > 0) {
                listSchedules.addAll(systemScheduleList);
            }

            List<ScheduleFeedsData> festivalsList = ScheduleHelper.listFestivals(startTime, endTime);

            if (festivalsList != null && festivalsList.size() > 0) {
                // Insert each festival keeping the list ordered by begin time
                for (int i = 0; i < festivalsList.size(); i++) {
                    int j = 0;

                    // This linear search finds the first entry not earlier than the festival, so a
                    // festival with the same begin time as a schedule goes before it. Begin times
                    // [10, 30] with a festival at 20 give [10, 20, 30].
                    while (j < listSchedules.size() && listSchedules.get(j).beginTime < festivalsList.get(i).beginTime) {
                        j++;
                    }

                    listSchedules.add(j, festivalsList.get(i));
                }
            }

            // An empty result changes neither feeds nor bounds, so the same range is read again on
            // the next request.
            if (listSchedules.size() != 0 && !this.skipCache) {
                if (activity.feeds.size() == 0) {
                    activity.feeds.addAll(listSchedules);
                } else {
                    if (startTime < ScheduleListActivity.getLoadedStart(activity)) {
                        // Entries earlier than the old start are inserted at index 0 walking
                        // backwards, so they keep ascending order at the front. New [5, 8] with
                        // loaded start 10 gives feeds [5, 8, ...].
                        for (int i = listSchedules.size() - 1; i >= 0; i--) {
                            if (listSchedules.get(i).beginTime < ScheduleListActivity.getLoadedStart(activity)) {
                                activity.feeds.add(0, listSchedules.get(i));
                            }
                        }
                    }

                    if (endTime > ScheduleListActivity.getLoadedEnd(activity)) {
                        // Entries later than the old end are appended in order. Entries within the
                        // old bounds are not added.
                        for (int i = 0; i < listSchedules.size(); i++) {
                            if (listSchedules.get(i).beginTime > ScheduleListActivity.getLoadedEnd(activity)) {
                                activity.feeds.add(listSchedules.get(i));
                            }
                        }
                    }
                }

                // The bounds are widened only after the merge, because the merge compares against
                // the old bounds.
                if (startTime < ScheduleListActivity.getLoadedStart(activity)) {
                    ScheduleListActivity.updateLoadedStart(activity, startTime);
                }

                if (endTime > ScheduleListActivity.getLoadedEnd(activity)) {
                    ScheduleListActivity.updateLoadedEnd(activity, endTime);
                }
            }
            return listSchedules;
        }
    }

    /**
     * With a null callback the result is dropped.
     */
    protected void deliverResult(List result) {
        if (callback != null) {
            callback.onListResult(result);
        }
    }
}
