/*
 * Clears one app's notice count in the grid adapter once a notice request succeeds.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

public class AppStateUpdateCallback implements OfficeCenterProtoManager.UnhandleNoticeInfoCallback {
    final OfficeAppsGridViewAdapter adapter;
    final long appId;

    public AppStateUpdateCallback(OfficeAppsGridViewAdapter adapter, long appId) {
        this.adapter = adapter;
        this.appId = appId;
    }

    @Override
    public void onUnhandleNoticeInfo(int code, int result, String errMsg, long uin) {
        // Only code 1000 with result 0 counts as success; otherwise the error is logged and
        // nothing changes.
        if (code != 1000 || result != 0) {
            QLog.e("OfficeAppsGridViewAdapter", 1, "mUnhandleNoticeInfoCallback uin: " + uin + " code: " + code + " res: " + result + " errmsg: " + errMsg);
            return;
        }
        // An app that is not found in the adapter leaves the view untouched, so no refresh is
        // requested.
        OfficeCenterManager.AppViewItemState appState = OfficeAppsGridViewAdapter.findAppStateStatic(this.adapter, this.appId);
        if (appState != null) {
            // Zeroing noticeCount before notifying makes the redraw show the item without its
            // count.
            appState.noticeCount = 0;
            this.adapter.notifyDataSetChanged();
        }
    }
}
