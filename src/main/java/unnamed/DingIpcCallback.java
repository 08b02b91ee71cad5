/*
 * Receives an IPC reply for the ding activity and closes that activity. When the activity asks for
 * it, a chat screen for the source id and source name is first opened through SplashActivity,
 * using the outer activity as the context.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.sydatra.business.base.activity.DingdongDingActivity;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;

public class DingIpcCallback implements DingdongIpcManager.IpcCallback {
    final DingdongDingActivity activity;

    public DingIpcCallback(DingdongDingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIpcCallback(int result, Bundle inData, Bundle outData) {
        if (DingdongDingActivity.shouldOpenChat(this.activity)) {
            Intent intent = new Intent(this.activity.getOutActivity(), SplashActivity.class);
            intent = AIOUtils.setOpenAIOIntent(intent, null);
            intent.putExtra("uin", DingdongDingActivity.getSourceId(this.activity));
            intent.putExtra("uintype", 3000);
            intent.putExtra("uinname", DingdongDingActivity.getSourceName(this.activity));
            this.activity.getOutActivity().startActivity(intent);
        }

        // The activity is finished whatever the result. A nonzero result is only logged, and only
        // after the finish call.
        DingdongDingActivity.setFinished(this.activity, true);
        this.activity.finish();
        if (result != 0) {
            QLog.e("DingdongBaseActivity", 1, "onIpcCallback error -> result[" + result + "].");
        }

    }
}
