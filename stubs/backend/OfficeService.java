// Part of the backend replacement: the office centre's notice counters (0x51c takes one down;
// 0x51d service type 2 reads each app's). The other services raise the counters through
// addNotice when something new reaches a user; each change is pushed to that user (reqCode 4).
package backend;

import java.util.HashMap;
import java.util.Map;

import tencent.im.oidb.cmd0x51c.oidb_0x51c;
import tencent.im.oidb.cmd0x51d.oidb_0x51d;

class OfficeService implements Backend.Service {
    /** A notice counter and its version, which moves on each change. */
    static final class Notice {
        int count;
        int version;
    }

    /** Each user's counters, by app id. */
    private final Map<Long, Map<Long, Notice>> users = new HashMap<Long, Map<Long, Notice>>();

    private Map<Long, Notice> user(long uin) {
        Map<Long, Notice> apps = users.get(uin);
        if (apps == null) {
            apps = new HashMap<Long, Notice>();
            users.put(uin, apps);
        }
        return apps;
    }

    private Notice appNotice(long uin, long appId) {
        Map<Long, Notice> apps = user(uin);
        Notice notice = apps.get(appId);
        if (notice == null) {
            notice = new Notice();
            apps.put(appId, notice);
        }
        return notice;
    }

    /** One more thing of app appId waits for uin. */
    void addNotice(long uin, long appId) {
        Notice app = appNotice(uin, appId);
        app.count++;
        app.version++;
        changed(uin);
    }

    /** uin has seen count things of app appId. */
    void takeNotice(long uin, long appId, int count) {
        Notice app = appNotice(uin, appId);
        app.count -= Math.min(count, app.count);
        app.version++;
        changed(uin);
    }

    /** The user's notice counts changed: the host tells the office centre to read them again. */
    private static void changed(long uin) {
        Backend.push(uin, "_notify_type_", 2, "reqCode", 4, "serviceType", 2, "hasAppNotice", true);
    }

    @Override
    public byte[] handle(long uin, int command, int serviceType, byte[] body) throws java.io.IOException, Backend.OidbException {
        switch (command) {
            case 0x51c: {
                oidb_0x51c.ReqBody req = new oidb_0x51c.ReqBody().mergeFrom(body);
                long appId = req.opt_uint64_appid.get();
                int count = req.opt_uint32_notice_var.get();
                if (appId != 0) {
                    takeNotice(uin, appId, count);
                }
                oidb_0x51c.RspBody rsp = new oidb_0x51c.RspBody();
                rsp.opt_uint32_result.set(0);
                rsp.opt_uint64_handled_uin.set(uin);
                return rsp.toByteArray();
            }
            case 0x51d: {
                new oidb_0x51d.ReqBody().mergeFrom(body);
                oidb_0x51d.RspBody rsp = new oidb_0x51d.RspBody();
                rsp.opt_uint32_result.set(0);
                if (serviceType == 2) {
                    for (Map.Entry<Long, Notice> entry : user(uin).entrySet()) {
                        oidb_0x51d.AppNoticeInfo info = new oidb_0x51d.AppNoticeInfo();
                        info.opt_uint64_appdid.set(entry.getKey());
                        info.opt_msg_app_notice.set(noticeInfo(entry.getValue()));
                        rsp.opt_msg_app_notice_rsp.rpt_msg_app_notice.add(info);
                    }
                    rsp.opt_msg_app_notice_rsp.setHasFlag(true);
                } else {
                    throw Backend.unknownServiceType(command, serviceType);
                }
                return rsp.toByteArray();
            }
            default:
                throw Backend.unknownServiceType(command, serviceType);
        }
    }

    private static oidb_0x51d.NoticeInfo noticeInfo(Notice notice) {
        oidb_0x51d.NoticeInfo info = new oidb_0x51d.NoticeInfo();
        info.opt_uint32_notice_count.set(notice.count);
        info.opt_uint32_notice_version.set(notice.version);
        return info;
    }
}
