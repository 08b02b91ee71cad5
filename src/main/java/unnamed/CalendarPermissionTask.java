/*
 * Works out, on a worker thread, which of four status codes describes a schedule's link to the
 * system calendar, and on the UI thread turns that code into the detail activity's extra text.
 * doInBackground delegates to queryCalendarStatus and onPostExecute to showCalendarStatus, so the
 * returned integer is the only thing passed between the two threads. The activity, schedule data,
 * context and account id are fixed at construction and only read.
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

public class CalendarPermissionTask extends AsyncTask<Void, Void, Integer> {
    final ScheduleDetailActivity activity;
    final String accountId;
    final Context context;
    final ScheduleFeedsData scheduleData;

    public CalendarPermissionTask(ScheduleDetailActivity param1, ScheduleFeedsData param2, Context param3, String param4) {
        activity = param1;
        scheduleData = param2;
        context = param3;
        accountId = param4;
    }

    protected Integer doInBackground(Void[] param1)
    {
        return queryCalendarStatus(param1);
    }

    protected void onPostExecute(Integer param1)
    {
        showCalendarStatus(param1);
    }

    /**
     * Every path assigns a code, so the result is never null. It is 17 when the activity is
     * finishing, when specialFlag is 2 or checkUinInList rejects fromUin, or when there is no
     * system account. It is 18 without permission, and 20 or 19 by whether the account's event
     * exists.
     */
    protected Integer queryCalendarStatus(Void[] param1)
    {
        Integer localInteger = null;
        if (this.activity.isFinishing()) {
            localInteger = Integer.valueOf(17);
            return localInteger;
        }
        if ((this.scheduleData.specialFlag != 2) && (ScheduleDetailActivity.checkUinInList(this.scheduleData.fromUin, this.scheduleData.concernUinList))) {
            Bundle localBundle = new Bundle();
            localBundle.putInt("_inner_cmd_", 10);
            // The request bundle is replaced by the reply, and a null reply counts as no
            // permission on the next line.
            localBundle = ((DingdongIpcManager)this.activity.getAppRuntime().getManager(2)).requestSync(localBundle);
            if ((localBundle == null) || (!localBundle.getBoolean("calendar_check_permission"))) {
                localInteger = Integer.valueOf(18);
            } else if (TextUtils.isEmpty(ScheduleHelper.getSystemAccount(this.context))) {
                localInteger = Integer.valueOf(17);
                if (QLog.isColorLevel()) {
                    QLog.d("DingdongBaseActivity", 2, "setCalendarInfo accountId not create");
                }
            } else if (ScheduleHelper.isExistInCalendar(this.context, this.accountId)) {
                localInteger = Integer.valueOf(20);
            } else {
                localInteger = Integer.valueOf(19);
            }

        } else {
            localInteger = Integer.valueOf(17);
        }

        return localInteger;
    }

    protected void showCalendarStatus(Integer param1)
    {
        if (param1.intValue() == 17) {
            if (QLog.isColorLevel()) {
                QLog.d("DingdongBaseActivity", 2, "setCalendarInfo finishiing or no account");
            }
            this.activity.extraText.setText("");
        } else if (param1.intValue() == 18) {
            this.activity.extraText.setText(2131362357);
        } else if (param1.intValue() == 19) {
            // Code 19 changes no text, so whatever extraText already shows stays; only 17, 18 and
            // 20 write it.
            if (QLog.isColorLevel())
                QLog.d("DingdongBaseActivity", 2, "setCalendarInfo not Exist");
        } else if (param1.intValue() == 20) {
            this.activity.extraText.setText(2131362358);
        }
    }
}
