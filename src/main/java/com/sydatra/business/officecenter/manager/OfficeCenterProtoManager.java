package com.sydatra.business.officecenter.manager;

import android.os.Bundle;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongMSFService;
import com.sydatra.manager.DingdongBaseManager;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import mqq.util.WeakReference;

import tencent.im.oidb.cmd0x51c.oidb_0x51c;
import tencent.im.oidb.cmd0x51d.oidb_0x51d;
import tencent.im.oidb.oidb_sso;

import unnamed.OfficeCenterMsgCallback;

/**
 * Manager 14: sends the office-centre OIDB requests (0x51c clear a notice counter, 0x51d read the
 * notice counters) and keeps each request's
 * callback, weakly, under the sequence number the request carries. OfficeCenterMsgCallback reads
 * the replies and hands them to those callbacks.
 */
public class OfficeCenterProtoManager extends DingdongBaseManager {
    private static final String CALLBACK_SEQ_KEY = "_OFFICECENTER_PROTO_CALLBACK_SEQ";
    /** Last sequence handed out; the first request gets 1, so the default 0 never has an entry. */
    private long seq;
    private long defaultSeq = 0L;
    private Hashtable<Long, Object> callbacks = new Hashtable<Long, Object>();
    private DingdongMSFService.MsgCallback msgCallback = new OfficeCenterMsgCallback(this);

    public OfficeCenterProtoManager(DingdongAppInterface app) {
        super(app);
    }

    @Override
    public void onEnable(Bundle bundle) {
        enabled = true;
    }

    @Override
    public void onDisable() {
        enabled = false;
    }

    public static Map getCallbackMap(OfficeCenterProtoManager manager) {
        return manager.callbacks;
    }

    public static long getDefaultSeq(OfficeCenterProtoManager manager) {
        return manager.defaultSeq;
    }

    public String bytesToString(ByteStringMicro bytes) {
        return bytes == null ? "" : bytes.toStringUtf8();
    }

    /**
     * 0x51c: takes a notice counter of uin down. officeVar names the office-centre counter, appVar
     * the counter of appId, subItemVar that of sub-item subItemId; the first one given is sent.
     * The reply comes to callback.onUnhandleNoticeInfo with the uin the server handled.
     */
    public void sendNoticeVar(long uin, NoticeVarHolder officeVar, long appId, NoticeVarHolder appVar,
            int subItemId, NoticeVarHolder subItemVar, UnhandleNoticeInfoCallback callback) {
        NoticeVarHolder var = officeVar != null ? officeVar : (appVar != null ? appVar : subItemVar);
        oidb_0x51c.ReqBody reqBody = new oidb_0x51c.ReqBody();
        reqBody.opt_uint64_uin.set(uin);
        reqBody.opt_uint64_appid.set(officeVar != null ? 0L : appId);
        reqBody.opt_uint32_subitem_id.set(officeVar != null || appVar != null ? 0 : subItemId);
        if (var != null) {
            reqBody.opt_uint32_type.set(var.type);
            reqBody.opt_uint32_notice_var.set(var.count);
            reqBody.opt_uint32_notice_version.set(var.version);
        }
        send("OidbSvc.0x51c", 1308, 1, reqBody.toByteArray(), callback);
    }

    /**
     * 0x51d service type 2: asks for the notice count and version of each of uin's apps. The
     * reply comes to callback.onAppUnhandleNoticeInfo.
     */
    public void requestAppUnhandleNoticeInfo(long uin, AppUnhandleNoticeInfoCallback callback) {
        oidb_0x51d.ReqBody reqBody = new oidb_0x51d.ReqBody();
        reqBody.opt_uint64_uin.set(uin);
        send("OidbSvc.0x51d", 1309, 2, reqBody.toByteArray(), callback);
    }

    private void send(String cmd, int command, int serviceType, byte[] body, Object callback) {
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(command);
        sso.uint32_service_type.set(serviceType);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg(cmd, true);
        msg.putWupBuffer(sso.toByteArray());

        Long requestSeq;
        synchronized (this) {
            requestSeq = Long.valueOf(++seq);
        }
        // Registered before sending, so the entry exists when the reply is handled.
        callbacks.put(requestSeq, new WeakReference(callback));
        msg.addAttribute(CALLBACK_SEQ_KEY, requestSeq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }

    public interface AppsIdListCallback {
        void onAppsIdList(boolean isSet, int code, int result, String errInfo, long updateSeq, List<Long> appIds);
    }

    public interface UnhandleNoticeInfoCallback {
        void onUnhandleNoticeInfo(int code, int result, String errInfo, long handledUin);
    }

    public interface OfficeUnhandleNoticeInfoCallback {
        void onOfficeUnhandleNoticeInfo(int code, int result, String errInfo, int version, int count);
    }

    public interface AppUnhandleNoticeInfoCallback {
        void onAppUnhandleNoticeInfo(int code, int result, String errInfo, List<oidb_0x51d.AppNoticeInfo> appNotices);
    }

    public interface AppSubItemUnhandleNoticeInfoCallback {
        void onAppSubItemUnhandleNoticeInfo(int code, int result, String errInfo);
    }

    /** One notice counter change: type, count to take off, and the version it was read at. */
    public static class NoticeVarHolder {
        public int type;
        public int count;
        public int version;

        public NoticeVarHolder(int type, int count, int version) {
            this.type = type;
            this.count = count;
            this.version = version;
        }
    }
}
