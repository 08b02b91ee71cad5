/*
 * Observer that handles result Intents for the schedule editing screen, choosing the work by the
 * reqCode extra. A successful discussion creation (5) stores the room id and name on the activity
 * and then submits the schedule as new or as an edit. A successful member change (7) stores the
 * room id and resubmits the edit. A returned member list (8) has the current user removed before
 * it is handed to the activity's member-result handler. isInterested accepts only the Integer
 * types 10, 11 and 12.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.R;
import com.sydatra.base.DingdongObserver;
import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class ScheduleActivityResultObserver implements DingdongObserver{
    final NewScheduleActivity activity;

    public ScheduleActivityResultObserver(NewScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotify(Object object) {
        // The payload is cast unchecked, so any object that is not an Intent throws
        // ClassCastException here.
        Intent intent = (Intent) object;
        // A missing reqCode reads as 0, which matches no branch, so such an Intent is ignored.
        int reqCode = intent.getIntExtra("reqCode", 0);
        if (reqCode == 5) { // 讨论组创建成功回调
            boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                final long roomId = intent.getLongExtra("roomId", 0);
                final String discussName = intent.getStringExtra("discussName");
                final int createdFlag = intent.getIntExtra("createdFlag", 0);
                // The reason selects the submit path below; a missing extra gives 0.
                int createDiscussReason = intent.getIntExtra("discuss_create_reason",
                        0);
                QLog.d("DingdongBaseActivity", 4, "schedule REQ_DISCUSS_CREATED_NOTIFY roomId: " + roomId + " dis name: " + discussName + " createdFlag: " + createdFlag);
                // The room id is stored as its decimal string, e.g. 123456789 becomes "123456789";
                // a missing roomId stores "0".
                NewScheduleActivity.setDiscussUin(activity, Long.toString(roomId));
                NewScheduleActivity.setDiscussName(activity, discussName);
                // Only reason 2 updates the existing schedule; 1, 0 and any other value all submit
                // a new one.
                if (createDiscussReason == 1) {// 新发布
                    NewScheduleActivity.submitNewSchedule(activity);
                } else if (createDiscussReason == 2) {//编辑
                    NewScheduleActivity.submitExistingSchedule(activity);
                } else {
                    NewScheduleActivity.submitNewSchedule(activity);
                }
            }
        } else if (reqCode == 7) {
            boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                final long roomId = intent.getLongExtra("roomId", 0);
                final String discussName = intent.getStringExtra("discussName");
                NewScheduleActivity.setDiscussUin(activity, Long.toString(roomId));
                NewScheduleActivity.submitExistingSchedule(activity);
            } else {
                // On failure the schedule is not resubmitted; the save-loading flag is set to true
                // and a failure toast is shown.
                NewScheduleActivity.setSaveLoading(activity, true);
                if (QLog.isColorLevel()) {
                    QLog.d("DingdongBaseActivity", 2, "modify people fail");
                }
                DingdongHelper.showToast(activity.getString(R.string.dingdong_schedule_modify_discuss_failed), 0);
            }
        } else if (reqCode == 8) {
            boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                // disMembers may be null; it is then put into the result Intent as null and still
                // passed on.
                ArrayList<ResultRecord> disMembers = intent.getParcelableArrayListExtra("discusMembers");
                if (disMembers != null && disMembers.size() > 0) {
                    int count = 0;
                    // Linear scan for the first record whose a_2 equals the current uin; count
                    // ends at size when none match.
                    while (count < disMembers.size()) {
                        if (disMembers.get(count).a_2.equals(NewScheduleActivity.getCurrentUin(activity)))
                            break;
                        count++;
                    }
                    // Only the first match is removed, e.g. three records with the user at index 1
                    // leave two.
                    if (count < disMembers.size()) { // 从结果中去掉自己的uin
                        disMembers.remove(count);
                    }
                }
                Intent addCcIntent = new Intent();
                // 将讨论成员列表回传
                addCcIntent.putExtra("result_set", disMembers);
                // -1 equals Activity.RESULT_OK, and the list travels under the "result_set" key.
                NewScheduleActivity.handleMemberResult(activity, -1, addCcIntent);
            }
        }
    }

    @Override
    public boolean isInterested(Object type) {
        // Only Integer values 10, 11 and 12 return true; any other number or type, including null,
        // returns false.
        if (type instanceof Integer) {
            if ((10 == ((Integer) type).intValue())
                    || (11 == ((Integer) type).intValue())
                    || (12 == ((Integer) type).intValue()))
                return true;
        }
        return false;
    }
}
