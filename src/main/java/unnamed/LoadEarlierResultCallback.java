/*
 * Completes a down load. It merges the pending feeds with the local range result, appends them to
 * the adapter, empties the pending buffer, sets target state 5, and requests more down feeds while
 * downTime is not -1.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

import java.util.List;

class LoadEarlierResultCallback implements ListResultListener {

    final LoadEarlierCallback owner;

    LoadEarlierResultCallback(LoadEarlierCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onListResult(List listResult) {
        owner.activity.listAdapter.addFeeds(ScheduleListActivity.mergeFeeds(owner.activity,
                ScheduleListActivity.getPendingFeeds(owner.activity), listResult), false);
        // Clearing after the merge keeps these feeds from being added again with the next down
        // response.
        ScheduleListActivity.getPendingFeeds(owner.activity).clear();

        owner.activity.setTargetState(5);

        if (owner.activity.downTime != -1) {
            owner.activity.loadDownFeeds();
        }
    }
}
