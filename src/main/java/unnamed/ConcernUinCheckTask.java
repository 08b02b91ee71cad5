/*
 * Checks on a worker thread whether the logged-in account's uin appears in the schedule's concern
 * list. On the UI thread it then either switches the activity's buttons to mode 2 or hides its
 * detail layout. A finishing activity or a schedule whose specialFlag is 2 counts as not
 * concerned, so both lead to the hidden layout.
 */
package unnamed;

import android.os.AsyncTask;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.tencent.common.app.BaseApplicationImpl;

public class ConcernUinCheckTask extends AsyncTask<Void, Void, Boolean> {
    final ScheduleDetailActivity activity;

    public ConcernUinCheckTask(ScheduleDetailActivity param1) {
        activity = param1;
    }

    protected Boolean doInBackground(Void[] param1)
    {
        return isCurrentUserConcerned(param1);
    }

    protected void onPostExecute(Boolean param1)
    {
        applyConcernResult(param1);
    }

    protected Boolean isCurrentUserConcerned(Void[] param1)
    {
        boolean bool = false;
        if (this.activity.isFinishing()) {
            return bool;
        }
        if (ScheduleDetailActivity.getScheduleData(this.activity).specialFlag == 2) {
            return bool;
        }
        String str = ((DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime()).getCurrentAccountUin();
        // A null list yields false; otherwise the scan returns true at the first entry whose uin
        // equals the current one.
        if (ScheduleDetailActivity.getScheduleData(this.activity).concernUinList != null) {
            int i = 0;
            while (i < ScheduleDetailActivity.getScheduleData(this.activity).concernUinList.size()) {
                if (str.equals(((ScheduleFeedsData.ConcernUinInfo) ScheduleDetailActivity.getScheduleData(this.activity).concernUinList.get(i)).uin)) {
                    bool = true;
                    return bool;
                }
                i++;
            }
        }
        return false;
    }

    protected void applyConcernResult(Boolean param1)
    {
        if (param1.booleanValue()) {
            this.activity.updateButtons(2);
        } else {
            // 8 is View.GONE, so the layout also stops taking space.
            ScheduleDetailActivity.getDetailLayout(this.activity).setVisibility(8);
        }
    }
}
