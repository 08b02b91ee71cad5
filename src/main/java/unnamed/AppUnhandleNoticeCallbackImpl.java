/*
 * Merges a server reply of per-app pending notice counts into the office apps grid. On success
 * each notice updates or creates the manager's prompt holder for its app id, and a grid item for
 * that app takes the holder's count as its sortOrder. A second pass sets sortOrder to zero on
 * every grid item whose app id was absent from the reply. The adapter is told to redraw only when
 * some item actually changed. A failed reply is only logged and leaves all state untouched.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0x51d.oidb_0x51d;

public class AppUnhandleNoticeCallbackImpl implements OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback {
    final OfficeAppsGridViewAdapter adapter;

    public AppUnhandleNoticeCallbackImpl(OfficeAppsGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAppUnhandleNoticeInfo(int code, int result, String errMsg, List<oidb_0x51d.AppNoticeInfo> noticeInfos) {
        // Code 1000 with result 0 is the only case handled as success.
        if (1000 != code || result != 0) {
            QLog.e("OfficeAppsGridViewAdapter", 1, "mAppUnhandleNoticeInfoCallback code: " + code + " res: " + result + " errmsg: " + errMsg);
        } else {
            OfficeCenterManager manager = (OfficeCenterManager) OfficeAppsGridViewAdapter.getActivity(this.adapter).getAppInterface().getManager(17);
            // Collects every app id in the reply, duplicates included, for the clearing pass
            // below.
            ArrayList noticedIds = new ArrayList();
            boolean changed = false;
            int i = 0;
            while (i < noticeInfos.size()) {
                oidb_0x51d.AppNoticeInfo info = noticeInfos.get(i);
                long appId = info.opt_uint64_appdid.get();
                oidb_0x51d.NoticeInfo noticeInfo = (oidb_0x51d.NoticeInfo) info.opt_msg_app_notice.get();
                int noticeCount = noticeInfo.opt_uint32_notice_count.get();
                int noticeVersion = noticeInfo.opt_uint32_notice_version.get();
                noticedIds.add(Long.valueOf(appId));
                OfficeCenterManager.UnhandlerPromptHolder holder = manager.getPromptHolder(appId);
                // Example: a stored holder with type 3 and a notice with version 5 and count 4
                // becomes count 4, type 5; a notice with version 3 or lower leaves the holder as
                // it was.
                if (holder != null) {
                    // only a newer notice version replaces the stored count
                    if (holder.type < noticeVersion) {
                        holder.count = noticeCount;
                        holder.type = noticeVersion;
                    }
                } else {
                    manager.putPromptHolder(appId, new OfficeCenterManager.UnhandlerPromptHolder(noticeCount, noticeVersion));
                }
                OfficeCenterManager.AppViewItemState state = OfficeAppsGridViewAdapter.accessFindItemInAppList(this.adapter, appId);
                if (state != null) {
                    // The holder is read again because a new one may have just been stored; the
                    // stored count, which can differ from this notice's count, goes into
                    // sortOrder.
                    holder = manager.getPromptHolder(appId);
                    if (holder != null) {
                        state.sortOrder = holder.count;
                        changed = true;
                    }
                }
                i++;
            }
            // clear counts of apps that have no notice any more
            int index = 0;
            while (index < OfficeAppsGridViewAdapter.getAppViewItems(this.adapter).size()) {
                if (!noticedIds.contains(Long.valueOf(((OfficeCenterManager.AppViewItemState) OfficeAppsGridViewAdapter.getAppViewItems(this.adapter).get(index)).appId))) {
                    // Items already at zero are skipped so they do not mark the grid as changed.
                    if (((OfficeCenterManager.AppViewItemState) OfficeAppsGridViewAdapter.getAppViewItems(this.adapter).get(index)).sortOrder != 0) {
                        ((OfficeCenterManager.AppViewItemState) OfficeAppsGridViewAdapter.getAppViewItems(this.adapter).get(index)).sortOrder = 0;
                        changed = true;
                    }
                }
                index++;
            }
            // One notifyDataSetChanged covers both passes.
            if (changed) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
