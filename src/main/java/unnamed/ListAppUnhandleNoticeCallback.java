/*
 * Merges a successful app notice reply into the office-center prompt holders and into the list
 * adapter's item sort orders, then redraws once if any item was touched. Each notice either
 * creates a holder for its app id or overwrites an older one. Items with a holder take its count
 * as their sortOrder. Items absent from the reply are then reset to 0. Replies with another
 * optcode or a nonzero res are only logged.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsListViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0x51d.oidb_0x51d;

public class ListAppUnhandleNoticeCallback
  implements OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback
{
  public ListAppUnhandleNoticeCallback(OfficeAppsListViewAdapter adapter) { this.adapter = adapter; }

  @Override
  public void onAppUnhandleNoticeInfo(int optcode, int res, String errmsg, List<oidb_0x51d.AppNoticeInfo> noticeInfoList)
  {
    if ((optcode == 1000) && (res == 0))
    {
      // Collects every app id in the reply so the second loop can tell which items no longer have
      // a notice.
      List appIdList = new ArrayList();

      int i = 0;
      boolean needUpdate = false;
      for (i = 0; i < noticeInfoList.size(); i++)
      {
        oidb_0x51d.AppNoticeInfo appNoticeInfo = (oidb_0x51d.AppNoticeInfo)noticeInfoList.get(i);
        long appId = appNoticeInfo.opt_uint64_appdid.get();
        oidb_0x51d.NoticeInfo noticeInfo = (oidb_0x51d.NoticeInfo)appNoticeInfo.opt_msg_app_notice.get();
        int promptCnt = noticeInfo.opt_uint32_notice_count.get();
        int version = noticeInfo.opt_uint32_notice_version.get();
        appIdList.add(Long.valueOf(appId));

        OfficeCenterManager.UnhandlerPromptHolder unhandlerPromptHolder = OfficeAppsListViewAdapter.officeCenterManagerOf(this.adapter).getPromptHolder(appId);
        if (unhandlerPromptHolder == null) {
          OfficeAppsListViewAdapter.officeCenterManagerOf(this.adapter).putPromptHolder(appId, new OfficeCenterManager.UnhandlerPromptHolder(promptCnt, version));
        } else if (unhandlerPromptHolder.type < version) {
          unhandlerPromptHolder.count = promptCnt;
          unhandlerPromptHolder.type = version;
        }
        OfficeCenterManager.AppViewItemState appState = OfficeAppsListViewAdapter.findViewItemOf(this.adapter, appId);
        // Resetting to null ties the next check to appState. A holder is read back only for an app
        // that has a view item, so appState is never dereferenced while null.
        unhandlerPromptHolder = null;
        if (appState != null) {
          unhandlerPromptHolder = OfficeAppsListViewAdapter.officeCenterManagerOf(this.adapter).getPromptHolder(appId);
        }
        if (unhandlerPromptHolder != null) {
          // The count assigned is the holder's, which may be older than this notice's count when
          // the version was not newer. needUpdate is set even if the value did not change.
          appState.sortOrder = unhandlerPromptHolder.count;
          if (!needUpdate) {
            needUpdate = true;
          }
        }
      }
      // Clear the prompt count of apps that no longer have a notice
      for (i = 0; i < OfficeAppsListViewAdapter.viewItemsOf(this.adapter).size(); i++)
      {
        // An empty reply leaves appIdList empty, so every item with a nonzero sortOrder is set to
        // 0 here.
        if ((!appIdList.contains(((OfficeCenterManager.AppViewItemState)OfficeAppsListViewAdapter.viewItemsOf(this.adapter).get(i)).appId)) && (((OfficeCenterManager.AppViewItemState)OfficeAppsListViewAdapter.viewItemsOf(this.adapter).get(i)).sortOrder != 0))
        {
          ((OfficeCenterManager.AppViewItemState)OfficeAppsListViewAdapter.viewItemsOf(this.adapter).get(i)).sortOrder = 0;
          if (!needUpdate) {
            needUpdate = true;
          }
        }
      }
      // notifyDataSetChanged is called at most once per reply, after both loops have finished.
      if (needUpdate) {
        this.adapter.notifyDataSetChanged();
      }
    }
    else
    {
      QLog.e(OfficeAppsListViewAdapter.TAG, 1, "mAppUnhandleNoticeInfoCallback code: " + optcode + " res: " + res + " errmsg: " + errmsg);
    }
  }

  final OfficeAppsListViewAdapter adapter;
}
