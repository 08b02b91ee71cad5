/*
 * Handles replies listing the dates that hold schedules and marks those dates on the activity's
 * calendar. A successful reply carries a start time in params[0] and a list of dates in params[1].
 * When the start time is neither -1 nor 0, a further request is sent covering that time through
 * the end of its month for the current uin. Failed replies, or any type other than 1000, are
 * dropped without logging.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.tencent.mobileqq.widget.compactcalendarview.Event;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

public class HasScheduleDatesCallback implements ScheduleProtoManager.Callback {

    final ScheduleListActivity activity;

    public HasScheduleDatesCallback(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScheduleResult(int type, int errorCode, String errorMsg, Object... params) {
        if (1000 == type && errorCode == 0) {
            long sTime = (Long)params[0];

            // A valid date means there are more months to fetch
            if (sTime != -1 && sTime != 0) {
                // The date marking below runs right after this request is sent; it does not wait
                // for the next reply.
                ScheduleProtoManager protoManager = (ScheduleProtoManager) ScheduleListActivity.getAppInterface(this.activity).getManager(16);
                QLog.i(ScheduleListActivity.TAG, 2, "getHasScheduleDates ,date = " + sTime);
                protoManager.getHasScheduleDates(sTime, ScheduleHelper.endOfMonth(sTime), this.activity.currentUin);
            }

            List<Long> dates = (List<Long>)params[1];

            if (dates != null && dates.size() > 0) {
                // Each date becomes an Event whose first two arguments are 0, and all of them are
                // marked in one call. A null or empty list marks nothing.
                List<Event> events = new ArrayList();

                for (Long date: dates) {
                    events.add(new Event(0, 0, date));
                }

                this.activity.markCalendarDates(events);
            }
        }
    }
}
