/*
 * Receives the result of a file-delete request for the ding activity. onDelFile takes no action,
 * so replies of every outcome are ignored.
 */
package unnamed;

import com.sydatra.business.base.activity.DingdongDingActivity;
import com.sydatra.manager.DingdongProtoManager;

public class DingApplyDelFileCallback implements DingdongProtoManager.ApplyDelFileCallback {
    final DingdongDingActivity activity;

    public DingApplyDelFileCallback(DingdongDingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelFile(int retCode, int result, String errMsg) {
    }
}
