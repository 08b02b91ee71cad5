/*
 * Decides in the background whether the current account's uin is in the schedule's concern list.
 * On the UI thread it then either switches the activity's action layout to mode 2 or hides it. The
 * Boolean from isUserConcerned is the only value handed to applyConcernResult.
 */
package unnamed;

import android.os.AsyncTask;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.tencent.common.app.BaseApplicationImpl;

public class CheckConcernedTask extends AsyncTask
{
    final ScheduleDetailActivity activity;

    public CheckConcernedTask(ScheduleDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return (Object)isUserConcerned((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        applyConcernResult((Boolean)obj);
    }

    protected Boolean isUserConcerned(Void... params) {
        boolean result = false;

        // A finishing activity, or a schedule whose specialFlag is 2, counts as not concerned, so
        // the action layout gets hidden.
        if (this.activity.isFinishing())
            return false;
        if (ScheduleDetailActivity.getScheduleData(this.activity).specialFlag == 2)
            return false;

        String uin = ((DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime()).getCurrentAccountUin();

        // A null list means not concerned. The loop stops at the first entry whose uin equals the
        // current account's uin.
        if (ScheduleDetailActivity.getScheduleData(this.activity).concernUinList != null) {
            for (int i = 0; i < ScheduleDetailActivity.getScheduleData(this.activity).concernUinList.size(); i++) {
                if (uin.equals(((ScheduleFeedsData.ConcernUinInfo) ScheduleDetailActivity.getScheduleData(this.activity).concernUinList.get(i)).uin)) {
                    result = true;
                    break;
                }
            }

        }
        return result;
    }

    protected void applyConcernResult(Boolean isConcerned){
        // In the else branch, 8 is View.GONE, so the layout is taken out of the layout pass, not
        // just made invisible.
        if (isConcerned)
            this.activity.updateActionLayout(2);
        else
            ScheduleDetailActivity.getActionLayout(this.activity).setVisibility(8);
    }

}
