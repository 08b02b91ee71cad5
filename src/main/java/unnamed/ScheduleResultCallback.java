/*
 * Handles the server's answer to a schedule save. On success it sets modify status 1, copies the
 * schedule to the system calendar when there are no concern uins, and finishes the screen with a
 * modified result. Otherwise it shows a toast chosen by retCode and sets modify status 2.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;

public class ScheduleResultCallback implements ScheduleProtoManager.Callback {
    final NewScheduleActivity activity;

    public ScheduleResultCallback(NewScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int transType, int retCode, String retMsg, Object... args) {
        // The save-loading flag is set to true before either branch, so success and every error
        // leave it the same.
        NewScheduleActivity.setSaveLoading(activity, true);
        // Success needs both transType 1000 and retCode 0; any other transType, even with retCode
        // 0, takes the error branch and shows the generic toast.
        if (1000 == transType && retCode == 0) {
            NewScheduleActivity.setModifyStatus(activity, 1);
            // The calendar copy, keyed by the activity's feed id, happens only when the concern
            // uin list is empty.
            if (NewScheduleActivity.getConcernUins(activity).size() == 0)
            {
                ScheduleHelper.saveToSystemCalendar(NewScheduleActivity.getFeedIdValue(activity), 6, 0L);
            }
            activity.finishWithModifiedResult();
        } else {
            if (50 == retCode) { // 权限不足
                DingdongHelper.showToast(activity.getString(R.string.dingdong_schedule_btn_save_error_permission_deinied), 0);
            } else if (52 == retCode) { // 参与人员过多
                DingdongHelper.showToast(activity.getString(R.string.dingdong_schedule_btn_save_error_member_more), 0);
            } else if (53 == retCode) { // 无效的结束时间
                DingdongHelper.showToast(activity.getString(R.string.dingdong_schedule_btn_save_error_invalid_endtime), 0);
            } else if (54 == retCode) { // 结束时间大于 50 年
                DingdongHelper.showToast(activity.getString(R.string.dingdong_schedule_btn_save_error_endtime_more), 0);
            } else if (55 == retCode) { // 日程已经开始无法编辑
                DingdongHelper.showToast(activity.getString(R.string.dingdong_schedule_btn_save_error_begintime), 0);
            } else {
                DingdongHelper.showToast(activity.getString(R.string.dingdong_schedule_btn_save_error), 0);
            }
            // Status 2 follows any error toast, while success sets status 1 before finishing.
            NewScheduleActivity.setModifyStatus(activity, 2);
        }
    }
}
