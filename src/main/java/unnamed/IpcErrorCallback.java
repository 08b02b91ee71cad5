/*
 * Logs, at error level, any nonzero result code reaching this IPC callback; a zero result does
 * nothing, and neither the bundles nor the held activity are used.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.qphone.base.util.QLog;

public class IpcErrorCallback implements DingdongIpcManager.IpcCallback {
    final ScheduleDetailActivity activity;

    public IpcErrorCallback(ScheduleDetailActivity param1) {
        activity = param1;
    }

    public void onIpcCallback(int param1, Bundle param2, Bundle param3)
    {
        if (param1 != 0)
            QLog.e("DingdongBaseActivity", 1, "onIpcCallback error -> result[" + param1 + "].");
    }
}
