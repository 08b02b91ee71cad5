/*
 * Resets the stored red-point count and version for a user after a notice request for the apps
 * grid succeeds.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.data.OfficeCenterSharedPref;

public class AppsGridClearNoticeCallback implements OfficeCenterProtoManager.UnhandleNoticeInfoCallback {
    final OfficeAppsGridViewAdapter adapter;

    public AppsGridClearNoticeCallback(OfficeAppsGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onUnhandleNoticeInfo(int code, int result, String errMsg, long uin) {
        boolean success = true;
        // Any code other than 1000, or any result other than 0, is logged, and the stored values
        // are left as they were.
        if (code != 1000 || result != 0) {
            success = false;
            QLog.e("OfficeAppsGridViewAdapter", 1, "clearOfficeNotice, UnhandleNoticeInfoCallback uin: " + uin + " code: " + code + " res: " + result + " errmsg: " + errMsg);
        }
        if (success) {
            // Keys end with the uin, so each account's counters are stored and cleared separately.
            OfficeCenterSharedPref.getInstance().putInt("officecenter_red_point_cnt_" + uin, 0);
            OfficeCenterSharedPref.getInstance().putInt("officecenter_red_point_ver_" + uin, 0);
        }
    }
}
