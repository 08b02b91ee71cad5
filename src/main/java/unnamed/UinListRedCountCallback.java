/*
 * Forwards a red count reply for the uin list to the proto manager as an update request.
 */
package unnamed;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.business.base.activity.DingdongUinListActivity;
import com.sydatra.manager.DingdongProtoManager;

public class UinListRedCountCallback implements DingdongProtoManager.RedCountCallback {
    final DingdongUinListActivity activity;

    public UinListRedCountCallback(DingdongUinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRedCount(int retCode, int result, String errMsg, int type, int count) {
        // Only result 0 is acted on, whatever retCode is. The reported type and count pass through
        // unchanged with a null callback, and nothing happens when the manager is missing.
        if (result == 0) {
            DingdongProtoManager manager = (DingdongProtoManager) ((DingdongBaseActivity) this.activity).getAppInterface().getManager(6);
            if (manager != null) {
                manager.requestRedCountUpdate(type, count, null);
            }
        }

    }
}
