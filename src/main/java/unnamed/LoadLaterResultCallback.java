/*
 * Completes an up load by merging the buffered up feeds with the local range result and adding
 * them with the true flag, between prepareUpLoad and finishUpLoad. The buffer is then emptied and
 * list state set to 2.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

import java.util.Collections;
import java.util.List;

class LoadLaterResultCallback implements ListResultListener {
    final LoadLaterCallback owner;

    LoadLaterResultCallback(LoadLaterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onListResult(List listResult) {
        ScheduleListActivity.prepareUpLoad(owner.activity);
        // The buffer is reversed before the merge, the same as the full refresh does with this
        // list.
        Collections.reverse(ScheduleListActivity.getUpFeeds(owner.activity));
        owner.activity.listAdapter.addFeeds(ScheduleListActivity.mergeFeeds(owner.activity,
                ScheduleListActivity.getUpFeeds(owner.activity), listResult), true);
        ScheduleListActivity.finishUpLoad(owner.activity);
        ScheduleListActivity.getUpFeeds(owner.activity).clear();
        owner.activity.setListState(2);
    }
}
