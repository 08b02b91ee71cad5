/*
 * Merges per-app unhandled notice counts from a reply into the office center manager's prompt
 * holders and the list adapter's items. For each reply entry, it creates or updates a holder keyed
 * by app id that keeps the count of the highest version seen, then copies that count into the
 * matching item's sortOrder. A second pass zeroes sortOrder on items whose app is absent from the
 * reply. The adapter is refreshed once at the end, and only if anything changed.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsListViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0x51d.oidb_0x51d;

public class AppsListNoticeInfoCallback implements OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback {
    final OfficeAppsListViewAdapter adapter;

    public AppsListNoticeInfoCallback(OfficeAppsListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAppUnhandleNoticeInfo(int code, int result, String errMsg, List noticeInfoList) {
        // Only code 1000 with result 0 goes on; otherwise the error is logged and no state
        // changes.
        if (code != 1000 || result != 0) {
            QLog.e(OfficeAppsListViewAdapter.TAG, 1, "mAppUnhandleNoticeInfoCallback code: " + code + " res: " + result + " errmsg: " + errMsg);
            return;
        }
        ArrayList arrayList = new ArrayList();
        boolean needRefresh = false;
        for (int i = 0; i < noticeInfoList.size(); i++) {
            oidb_0x51d.AppNoticeInfo appNoticeInfo = (oidb_0x51d.AppNoticeInfo) noticeInfoList.get(i);
            long appId = appNoticeInfo.opt_uint64_appdid.get();
            oidb_0x51d.NoticeInfo noticeInfo = (oidb_0x51d.NoticeInfo) appNoticeInfo.opt_msg_app_notice.get();
            int noticeCount = noticeInfo.opt_uint32_notice_count.get();
            int noticeVersion = noticeInfo.opt_uint32_notice_version.get();
            // The collected ids let the second loop tell which items this reply covered.
            arrayList.add(Long.valueOf(appId));
            // Keep only the newest notice version per app
            OfficeCenterManager.UnhandlerPromptHolder holder = OfficeAppsListViewAdapter.officeCenterManagerOf(this.adapter).getPromptHolder(appId);
            if (holder == null) {
                OfficeAppsListViewAdapter.officeCenterManagerOf(this.adapter).putPromptHolder(appId, new OfficeCenterManager.UnhandlerPromptHolder(noticeCount, noticeVersion));
            } else if (holder.type < noticeVersion) {
                holder.count = noticeCount;
                holder.type = noticeVersion;
            }
            OfficeCenterManager.AppViewItemState itemState = OfficeAppsListViewAdapter.findViewItemOf(this.adapter, appId);
            OfficeCenterManager.UnhandlerPromptHolder holder2 = null;
            if (itemState != null) {
                holder2 = OfficeAppsListViewAdapter.officeCenterManagerOf(this.adapter).getPromptHolder(appId);
            }
            // holder2 is looked up only for apps that have an item in the adapter, so an app with
            // a holder but no item changes no sortOrder.
            if (holder2 != null) {
                itemState.sortOrder = holder2.count;
                needRefresh = true;
            }
        }
        // Apps missing from the response have no pending notices any more
        for (int i = 0; i < OfficeAppsListViewAdapter.viewItemsOf(this.adapter).size(); i++) {
            // Items whose sortOrder is already 0 are skipped, so needRefresh is set only when a
            // value actually changes.
            if (!arrayList.contains(Long.valueOf(((OfficeCenterManager.AppViewItemState) OfficeAppsListViewAdapter.viewItemsOf(this.adapter).get(i)).appId)) && ((OfficeCenterManager.AppViewItemState) OfficeAppsListViewAdapter.viewItemsOf(this.adapter).get(i)).sortOrder != 0) {
                ((OfficeCenterManager.AppViewItemState) OfficeAppsListViewAdapter.viewItemsOf(this.adapter).get(i)).sortOrder = 0;
                needRefresh = true;
            }
        }
        if (needRefresh) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
