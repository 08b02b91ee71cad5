/*
 * Folds an unhandled-notice result into per-app prompt counts and mirrors them onto the grid
 * adapter's item states. On success (code 1000, result 0), each notice updates or creates the
 * manager's prompt holder for its app id. The holder's count is then copied to the matching grid
 * item when that app is shown. A second pass zeroes shown items whose ids did not appear, and the
 * adapter is redrawn once at the end only if some count was written. Other codes or results are
 * only logged.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0x51d.oidb_0x51d;

public class AppUnhandleNoticeHandler
  implements OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback
{
  final OfficeAppsGridViewAdapter adapter;

  public AppUnhandleNoticeHandler(OfficeAppsGridViewAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onResult(int code, int result, String errMsg, List noticeList)
  {
    if ((code == 1000) && (result == 0))
    {
      OfficeCenterManager manager = (OfficeCenterManager)OfficeAppsGridViewAdapter.getActivity(this.adapter).getAppInterface().getManager(17);
      // Collects every id in the result so the second loop can tell which shown apps received no
      // notice.
      ArrayList appIdList = new ArrayList();
      // Set once any item count is written, so notifyDataSetChanged runs at most once per result.
      boolean bool = false;
      for (int i = 0; i < noticeList.size(); i++)
      {
        oidb_0x51d.AppNoticeInfo appNoticeInfo = (oidb_0x51d.AppNoticeInfo)noticeList.get(i);
        long appId = appNoticeInfo.opt_uint64_appdid.get();
        oidb_0x51d.NoticeInfo noticeInfo = (oidb_0x51d.NoticeInfo)appNoticeInfo.opt_msg_app_notice.get();
        int count = noticeInfo.opt_uint32_notice_count.get();
        int version = noticeInfo.opt_uint32_notice_version.get();
        appIdList.add(Long.valueOf(appId));
        OfficeCenterManager.UnhandlerPromptHolder promptHolder = manager.getPromptHolder(appId);
        if (promptHolder == null) {
          manager.putPromptHolder(appId, new OfficeCenterManager.UnhandlerPromptHolder(count, version));
        } else if (promptHolder.version < version) {
          promptHolder.count = count;
          promptHolder.version = version;
        }
        OfficeCenterManager.AppViewItemState appViewItemState = OfficeAppsGridViewAdapter.findAppStateStatic(this.adapter, appId);
        OfficeCenterManager.UnhandlerPromptHolder currentHolder = null;
        // The holder is read back only for apps present in the grid; a notice for an app not shown
        // still updates the manager but touches no view.
        if (appViewItemState != null) {
          currentHolder = manager.getPromptHolder(appId);
        }
        if (currentHolder != null)
        {
          appViewItemState.count = currentHolder.count;
          if (!bool) {
            bool = true;
          }
        }
      }
      // Apps without a notice in this result get their count cleared.
      for (int i = 0; i < OfficeAppsGridViewAdapter.getAppList(this.adapter).size(); i++) {
        // The count != 0 test avoids a redraw when an absent app already shows zero.
        if ((!appIdList.contains(Long.valueOf(((OfficeCenterManager.AppViewItemState)OfficeAppsGridViewAdapter.getAppList(this.adapter).get(i)).appId))) && (((OfficeCenterManager.AppViewItemState)OfficeAppsGridViewAdapter.getAppList(this.adapter).get(i)).count != 0))
        {
          ((OfficeCenterManager.AppViewItemState)OfficeAppsGridViewAdapter.getAppList(this.adapter).get(i)).count = 0;
          if (!bool) {
            bool = true;
          }
        }
      }
      if (bool) {
        this.adapter.notifyDataSetChanged();
      }
    
    } else {
      QLog.e("OfficeAppsGridViewAdapter", 1, "mAppUnhandleNoticeInfoCallback code: " + code + " res: " + result + " errmsg: " + errMsg);
    }
  }
}
