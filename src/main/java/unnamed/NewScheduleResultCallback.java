/*
 * Receives the server result of publishing a new schedule. Input is re-enabled first for any
 * result. A failure then shows a toast chosen by subCode and sets modify status 2. Success sets
 * status 1 and closes the screen via finishWithModifiedResult.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

//发布日程的callback
public class NewScheduleResultCallback implements ScheduleProtoManager.Callback {
    final NewScheduleActivity activity;

    public NewScheduleResultCallback(NewScheduleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(int retCode, int subCode, String errMsg, Object... args) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6So+46Kvt3VgDkYoxCr1qZW53KEZn3f9lw350GyYz5X/7qyTYjP0Zp0H2pwGaiLsEgEbQt2jcXbh");
        NewScheduleActivity.applyInputEnabled(activity, true);     //reset输入框
        // Success requires both retCode 1000 and subCode 0. Any other pair is treated as a
        // failure.
        if (1000 != retCode || 0 != subCode){
            if (50 == subCode){
                DingdongHelper.showToast(activity.getString(2131362652),0);
            }else if (52 == subCode){
                DingdongHelper.showToast(activity.getString(2131362653),0);
            }else{
                DingdongHelper.showToast(activity.getString(2131362651),0);        //日程创建失败的提示
            }
            NewScheduleActivity.setModifyStatus(activity,2);
        }else{
            // The status is set before the activity finishes, so it is already 1 when
            // finishWithModifiedResult runs.
            NewScheduleActivity.setModifyStatus(activity,1);
            activity.finishWithModifiedResult();
        }
    }
}
