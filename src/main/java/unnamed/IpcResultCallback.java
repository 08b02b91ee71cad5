/*
 * Finishes an IPC call for the Ding activity by logging any non-zero result code and then clearing
 * the activity's IPC-running flag.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.business.base.activity.DingdongDingActivity;
import com.sydatra.manager.DingdongIpcManager;
import com.tencent.qphone.base.util.QLog;

public class IpcResultCallback implements DingdongIpcManager.IpcCallback {
	
	final DingdongDingActivity activity;
	
	public IpcResultCallback(DingdongDingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIpcCallback(int resultCode, Bundle param1, Bundle param2) {
		if (resultCode != 0) {
			QLog.e("DingdongBaseActivity", 1,
					"onIpcCallback error -> result[" + resultCode + "].");
		}
		// Cleared on success and failure alike, so the flag never stays set after any reply.
		DingdongDingActivity.setIpcRunning(activity, false);
	}
}
