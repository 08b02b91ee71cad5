/*
 * Handles the list adapter's clear-notice reply. With optcode 1000 and res 0, it writes 0 to the
 * red-point count and version stored under keys suffixed with the replied uin. Otherwise it logs
 * the codes and message at error level.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsListViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.data.OfficeCenterSharedPref;

public class ListClearNoticeCallback
  implements OfficeCenterProtoManager.UnhandleNoticeInfoCallback
{
  public ListClearNoticeCallback(OfficeAppsListViewAdapter adapter) { this.adapter = adapter; }

  @Override
  public void onUnhandleNoticeInfo(int optcode, int res, String errmsg, long uin)
  {
    if ((optcode == 1000) && (res == 0))
    {
      // For uin 42 the keys are officecenter_red_point_cnt_42 and officecenter_red_point_ver_42;
      // both are set to 0, not removed.
      OfficeCenterSharedPref.getInstance().putInt("officecenter_red_point_cnt_" + uin, 0);
      OfficeCenterSharedPref.getInstance().putInt("officecenter_red_point_ver_" + uin, 0);
    }
    else
    {
      QLog.e(OfficeAppsListViewAdapter.TAG, 1, "clearOfficeNotice, UnhandleNoticeInfoCallback uin: " + uin + " code: " + optcode + " res: " + res + " errmsg: " + errmsg);
    }
  }

  final OfficeAppsListViewAdapter adapter;
}
