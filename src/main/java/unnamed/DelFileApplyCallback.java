/*
 * Receives the outcome of a file delete as an ApplyDelFileCallback. It writes a log entry and does
 * nothing with the return code, result or error message it is given.
 */
package unnamed;

import com.sydatra.business.base.activity.DingdongDingActivity;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class DelFileApplyCallback implements DingdongProtoManager.ApplyDelFileCallback {
	final DingdongDingActivity activity;
	
	public DelFileApplyCallback(DingdongDingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDelFile(int retCode, int result, String errMsg) {
		PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhum/OjKKlKPE0yJobb0VgmEt8Zu6zG7ZdVLMVZrs3NraXHvZJykgIe6cM/hLk6GrbHbt5H0f31imWzRlxA7n5wGw==");
	}
}
