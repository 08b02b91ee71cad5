/*
 * Loads schedule feeds from local storage on a background thread and gives them to the data view
 * on the main thread. Afterwards the loading view, list view and empty tip are hidden and the tip
 * text is cleared. loadFeeds and showFeeds are protected, so a subclass can change either step.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;

import java.util.ArrayList;

public class LoadFeedsTask extends
        AsyncTask<Void, Void, ArrayList<ScheduleFeedsData>> {

    final ScheduleListActivity activity;

    public LoadFeedsTask(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<ScheduleFeedsData> doInBackground(Void... params) {
        return loadFeeds(params);
    }

    @Override
    protected void onPostExecute(ArrayList<ScheduleFeedsData> result) {
        showFeeds(result);
    }

    /**
     * 本地加载日程数据
     *
     * @return 日程数据
     */
    protected ArrayList<ScheduleFeedsData> loadFeeds(Void... params) {
        return ScheduleListActivity.loadLocalFeeds(this.activity);
    }

    protected void showFeeds(ArrayList<ScheduleFeedsData> result) {
        // Views are left untouched once the activity is finishing.
        if (!this.activity.isFinishing()) {
            // The data view may be null; the result is then dropped, but the other views are still
            // hidden.
            if (ScheduleListActivity.getDataView(this.activity) != null) {
                ScheduleListActivity.getDataView(this.activity).setVisibility(View.VISIBLE);
                ScheduleListActivity.getDataView(this.activity).setDataSource(result);
            }
            ScheduleListActivity.getLoadingView(this.activity).setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.GONE);
            ScheduleListActivity.getEmptyTipView(this.activity).setVisibility(View.GONE);
            ScheduleListActivity.getTipText(this.activity).setText(null);
        }

    }

}
