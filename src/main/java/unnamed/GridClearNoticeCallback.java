/*
 * Handles the reply to a grid clear-notice request. When optcode is 1000 and res is 0, it sets
 * both stored red-point values for the replied uin, the count and the version, to 0. Any other
 * reply is only logged at error level and leaves the stored values unchanged.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.data.OfficeCenterSharedPref;

public class GridClearNoticeCallback
        implements OfficeCenterProtoManager.UnhandleNoticeInfoCallback
{
    public GridClearNoticeCallback(OfficeAppsGridViewAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onUnhandleNoticeInfo(int optcode, int res, String errmsg, long uin)
    {
        if ((optcode == 1000) && (res == 0))
        {
            // The keys are built by appending the uin from the reply, so uin 42 writes
            // officecenter_red_point_cnt_42 and officecenter_red_point_ver_42; both are set to 0
            // rather than removed.
            OfficeCenterSharedPref.getInstance().putInt("officecenter_red_point_cnt_" + uin, 0);
            OfficeCenterSharedPref.getInstance().putInt("officecenter_red_point_ver_" + uin, 0);
        }
        else
        {
            QLog.e("OfficeAppsGridViewAdapter", 1, "clearOfficeNotice, UnhandleNoticeInfoCallback uin: " + uin + " code: " + optcode + " res: " + res + " errmsg: " + errmsg);
        }
    }

    final OfficeAppsGridViewAdapter adapter;
}
