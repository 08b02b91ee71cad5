/*
 * Closes the new-schedule screen from a dialog. Only the button value 1 calls finish on the
 * activity; every other value does nothing here, so the screen stays open.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

// 构建提示信息的监听器
public class NewScheduleExitListener implements DialogInterface.OnClickListener{
    final NewScheduleActivity activity;
    public NewScheduleExitListener(NewScheduleActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6VPTz6bUqL48gezynfxBAQ+RF6yg1OpaQQkRDjvT+yyW2QbozC1pm9y47BelCVK0CE6+loDN8NgANWJk2HUjVV+jWiBxFScBFGUa89jMcq5gCgnUzv5RuimHe0EDijZyDdWWyLJYA9+UfJw/vam0RjsqEuaHwsaKdeGo+DpiCwc3ehoDXaA2194=");
        switch (which){
            case 1:    // [点击确定,返回]
                // No saving happens in this listener before finish is called, so leaving this way
                // does not save the form's entries.
                activity.finish();
                break;
            default:
                break;
        }
    }

}
