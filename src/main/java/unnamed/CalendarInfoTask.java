/*
 * Works out, off the UI thread, which calendar note belongs on a schedule detail screen, then
 * writes it to the activity's calendarInfoView on the UI thread. queryCalendarStatus returns one
 * of four codes from 17 to 20, and showCalendarStatus maps each code to a text change; that
 * Integer is the only value passed between them. The checks run in this order: activity finishing,
 * schedule flag and participation, calendar permission, calendar account id, then whether this
 * account already has an event.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.qphone.base.util.QLog;

public class CalendarInfoTask extends AsyncTask
{
    final ScheduleDetailActivity activity;

    final ScheduleFeedsData scheduleData;

    final Context context;
    final String account;

    public CalendarInfoTask(ScheduleDetailActivity activity, ScheduleFeedsData scheduleData, Context context, String account)
    {
        this.activity = activity;
        this.scheduleData = scheduleData;
        this.context = context;
        this.account = account;
    }

    @Override
    protected Object doInBackground(Object[] objs) {
        return queryCalendarStatus((Void[]) objs);
    }

    @Override
    protected void onPostExecute(Object obj){
        // queryCalendarStatus assigns a code on every path, so this unboxing cast never sees null.
        showCalendarStatus((Integer)obj);
    }

    protected Integer queryCalendarStatus(Void... params) {

        Integer result;

        // A finishing activity gets 17, the same code as a missing account, so the view is only
        // cleared.
        if (this.activity.isFinishing()) {
            result = 17;
            return result;
        }
        if ((this.scheduleData.specialFlag != 2) && (ScheduleDetailActivity.isParticipant(this.scheduleData.fromUin, this.scheduleData.concernUinList))) {
            Bundle request = new Bundle();
            request.putInt("_inner_cmd_", 10);
            DingdongIpcManager ipcManager = (DingdongIpcManager) this.activity
                    .getAppInterface().getManager(2);
            // sendSync waits for the reply, so it belongs on this background thread. A null reply
            // counts as no permission.
            Bundle response = ipcManager.sendSync(request);
            boolean bool;
            if (response != null) {
                bool = response.getBoolean("calendar_check_permission");
            } else {
                bool = false;
            }
            // 18 means no calendar permission, 17 means no calendar account id, 20 means this
            // account already has an event, and 19 means it has none.
            if (!bool) {
                result = 18;
            }
            else if (TextUtils.isEmpty(ScheduleHelper.getCalendarAccountId(this.context))) {
                if (QLog.isColorLevel())
                    QLog.d("DingdongBaseActivity", 2, "setCalendarInfo accountId not create");
                result = 17;
            }else if (ScheduleHelper.hasCalendarEvent(this.context, this.account))
                result = 20;
            else
                result = 19;
        }
        else {
            result = 17;
        }
        return result;
    }

    /**
     * 17 clears the text, and 18 and 20 set string resources. 19 only logs and leaves the view's
     * current text, and any other value does nothing.
     */
    protected void showCalendarStatus(Integer integer) {

        if (integer == 17) {
            if (QLog.isColorLevel())
                QLog.d("DingdongBaseActivity", 2, "setCalendarInfo finishiing or no account");
            this.activity.calendarInfoView.setText("");
        }
                else if (integer == 18){
            this.activity.calendarInfoView.setText(2131362522);
        }
        else if (integer == 19) {
            if (QLog.isColorLevel())
                QLog.d("DingdongBaseActivity", 2, "setCalendarInfo not Exist");
        }
        else if (integer == 20) {
            this.activity.calendarInfoView.setText(2131362523);
            return;
        }
    }
}
