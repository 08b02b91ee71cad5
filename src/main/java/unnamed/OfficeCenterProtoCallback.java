/*
 * Handles the service reply to an office-center request. It decodes the reply envelope, picks the
 * response type by command number, parses the body and passes its fields to the callback
 * registered under the request's sequence number. Callbacks sit in the manager's callback map as
 * weak references, so a collected callback is skipped without notice. A non-1000 transport code, a
 * non-zero or missing sso result, or an envelope or body parse error produces a failure callback
 * instead. That callback is chosen from the command and service type read back from the outgoing
 * request. The map entry is removed whenever the method returns normally.
 */
package unnamed;

import com.sydatra.base.DingdongMSFService;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

import mqq.util.WeakReference;

import tencent.im.oidb.cmd0x4f2.oidb_0x4f2;
import tencent.im.oidb.cmd0x508.oidb_0x508;
import tencent.im.oidb.cmd0x51c.oidb_0x51c;
import tencent.im.oidb.cmd0x51d.oidb_0x51d;
import tencent.im.oidb.oidb_sso;

public class OfficeCenterProtoCallback implements DingdongMSFService.MsgCallback {
    /**
     * Supplies the callback map, the default sequence number and the bytesToString helper used for
     * error text.
     */
    final OfficeCenterProtoManager manager;

    public OfficeCenterProtoCallback(OfficeCenterProtoManager officeCenterProtoManager) {
        this.manager = officeCenterProtoManager;
    }

    /**
     * Receives the outgoing message and its reply. Reply code 1000 is treated as transport
     * success; any other code as failure.
     */
    @Override
    public void onMsgResult(ToServiceMsg to, FromServiceMsg from) {
        // Stays 0 unless the envelope carries a result field. Failure callbacks receive it as
        // their result argument, so a transport or parse failure reports 0.
        int ssoResult = 0;
        // Declared outside the first check so the second success branch can read command, service
        // type and body from the parsed envelope.
        oidb_sso.OIDBSSOPkg oidbssoPkg = new oidb_sso.OIDBSSOPkg();
        int resultCode = from.getResultCode();
        // The sequence number stored on the outgoing message selects the callback. If that
        // attribute is absent, the manager's default sequence is looked up and later removed
        // instead.
        long callbackSeq = ((Long) to.getAttribute("_OFFICECENTER_PROTO_CALLBACK_SEQ", Long.valueOf(OfficeCenterProtoManager.getDefaultSeq(this.manager)))).longValue();
        // Only result code 1000 is decoded. If parsing throws, resultCode becomes 1001 and the
        // failure branch below handles it.
        if (resultCode == 1000) {
            try {
                // Fills the envelope from the reply bytes; malformed bytes raise
                // InvalidProtocolBufferMicroException, caught below.
                oidbssoPkg.mergeFrom(from.getWupBuffer());
                if (oidbssoPkg.uint32_result.has()) {
                    ssoResult = oidbssoPkg.uint32_result.get();
                    if (ssoResult != 0) {
                        // a non-zero sso result marks the request as failed
                        resultCode = 1001;
                        QLog.e("OfficeCenterProtoManager", 2, "ssoResult : " + ssoResult);
                    }
                } else {
                    // A missing result field counts as failure, and ssoResult is forced to 0.
                    QLog.e("OfficeCenterProtoManager", 2, "ssoPkg is no ssoResult");
                    resultCode = 1001;
                    ssoResult = 0;
                }
            } catch (InvalidProtocolBufferMicroException e) {
                resultCode = 1001;
                if (QLog.isColorLevel()) {
                    QLog.w("OfficeCenterProtoManager", 2, "DingdongPorto code ok : " + e.getMessage());
                }
            }
        }
        // Checked again because parsing above may have changed the code. Only a valid envelope
        // with sso result 0 reaches body decoding.
        if (resultCode == 1000) {
            try {
                int command = oidbssoPkg.uint32_command.get();
                int serviceType = oidbssoPkg.uint32_service_type.get();
                // The body is decoded with the RspBody type that matches the command. Any other
                // command decodes nothing and goes straight to the map cleanup.
                byte[] bytes_body = oidbssoPkg.bytes_bodybuffer.get().toByteArray();
                // Commands 1288 and 1266 share AppsIdListCallback. The first argument is false for
                // 1288 and true for 1266, which lets the callback tell them apart.
                if (command == 1288) {
                    oidb_0x508.RspBody rspBody = new oidb_0x508.RspBody();
                    rspBody.mergeFrom(bytes_body);
                    int result = rspBody.opt_uint32_result.get();
                    // Error text arrives as bytes and is turned into a String by the manager.
                    String strErrInfo = this.manager.bytesToString(rspBody.opt_bytes_errinfo.get());
                    long update_seq = rspBody.opt_uint64_update_seq.get();
                    List<Long> rpt_uint64_appid_list = rspBody.rpt_uint64_appid_list.get();
                    // A missing map entry is logged, while an entry whose referent was collected
                    // is skipped silently.
                    WeakReference weakReference = (WeakReference) OfficeCenterProtoManager.getCallbackMap(this.manager).get(Long.valueOf(callbackSeq));
                    if (weakReference == null) {
                        QLog.w("onRsp0x508", 2, "package callback is null");
                    } else {
                        // The cast fixes the callback type for each command. If a different type
                        // is registered under this sequence, the ClassCastException is swallowed
                        // by the catch below.
                        OfficeCenterProtoManager.AppsIdListCallback callback = (OfficeCenterProtoManager.AppsIdListCallback) weakReference.get();
                        if (callback != null) {
                            // resultCode is always 1000 here. result is the body's own result
                            // code, separate from the transport and sso codes.
                            callback.onAppsIdList(false, resultCode, result, strErrInfo, update_seq, rpt_uint64_appid_list);
                        }
                    }
                } else if (command == 1266) {
                    oidb_0x4f2.RspBody rspBody2 = new oidb_0x4f2.RspBody();
                    rspBody2.mergeFrom(bytes_body);
                    int result = rspBody2.opt_uint32_result.get();
                    String strErrInfo = this.manager.bytesToString(rspBody2.opt_bytes_errinfo.get());
                    long update_seq2 = rspBody2.opt_uint64_update_seq.get();
                    List<Long> rpt_app_id_list = rspBody2.rpt_uint64_appid_list.get();
                    WeakReference weakReference = (WeakReference) OfficeCenterProtoManager.getCallbackMap(this.manager).get(Long.valueOf(callbackSeq));
                    if (weakReference == null) {
                        QLog.w("onRsp0x4f2", 2, "package callback is null");
                    } else {
                        OfficeCenterProtoManager.AppsIdListCallback callback = (OfficeCenterProtoManager.AppsIdListCallback) weakReference.get();
                        if (callback != null) {
                            callback.onAppsIdList(true, resultCode, result, strErrInfo, update_seq2, rpt_app_id_list);
                        }
                    }
                } else if (command == 1308) {
                    oidb_0x51c.RspBody rspBody3 = new oidb_0x51c.RspBody();
                    rspBody3.mergeFrom(bytes_body);
                    int uint32_result = rspBody3.opt_uint32_result.get();
                    String strErrInfo2 = this.manager.bytesToString(rspBody3.opt_bytes_errinfo.get());
                    long handle_id = rspBody3.opt_uint64_handled_uin.get();
                    WeakReference weakReference = (WeakReference) OfficeCenterProtoManager.getCallbackMap(this.manager).get(Long.valueOf(callbackSeq));
                    if (weakReference == null) {
                        QLog.w("onRsp0x51c", 2, "package callback is null");
                    } else {
                        OfficeCenterProtoManager.UnhandleNoticeInfoCallback callback = (OfficeCenterProtoManager.UnhandleNoticeInfoCallback) weakReference.get();
                        if (callback != null) {
                            callback.onUnhandleNoticeInfo(resultCode, uint32_result, strErrInfo2, handle_id);
                        }
                    }
                } else if (command == 1309) {
                    oidb_0x51d.RspBody rspBody4 = new oidb_0x51d.RspBody();
                    rspBody4.mergeFrom(bytes_body);
                    int result = rspBody4.opt_uint32_result.get();
                    String strErrInfo = this.manager.bytesToString(rspBody4.opt_bytes_errinfo.get());
                    // Command 1309 splits further by the envelope's service type: 1 reads an
                    // office notice count and version, 2 a list of app notices, 3 a sub-item
                    // notice list. Each branch also needs its matching response field present.
                    // Otherwise no callback fires, and because resultCode stays 1000, the failure
                    // path below does not run either.
                    if (serviceType == 1 && rspBody4.opt_msg_office_notice_rsp.has()) {
                        oidb_0x51d.NoticeInfo noticeInfo = (oidb_0x51d.NoticeInfo) ((oidb_0x51d.GetOfficeNoticeRsp) rspBody4.opt_msg_office_notice_rsp.get()).opt_msg_office_notice.get();
                        // Count and version come from the NoticeInfo nested inside the office
                        // notice response.
                        int notice_count = noticeInfo.opt_uint32_notice_count.get();
                        int notice_version = noticeInfo.opt_uint32_notice_version.get();
                        WeakReference weakReference = (WeakReference) OfficeCenterProtoManager.getCallbackMap(this.manager).get(Long.valueOf(callbackSeq));
                        if (weakReference == null) {
                            QLog.w("onRsp0x51d", 2, "package callback is null, sevice type: " + serviceType);
                        } else {
                            OfficeCenterProtoManager.OfficeUnhandleNoticeInfoCallback callback = (OfficeCenterProtoManager.OfficeUnhandleNoticeInfoCallback) weakReference.get();
                            if (callback != null) {
                                // The callback takes the version before the count.
                                callback.onOfficeUnhandleNoticeInfo(resultCode, result, strErrInfo, notice_version, notice_count);
                            }
                        }
                    } else if (serviceType == 2 && rspBody4.opt_msg_app_notice_rsp.has()) {
                        // The app notice list is passed to the callback exactly as read from the
                        // response.
                        List list = ((oidb_0x51d.GetAppNoticeRsp) rspBody4.opt_msg_app_notice_rsp.get()).rpt_msg_app_notice.get();
                        WeakReference weakReference = (WeakReference) OfficeCenterProtoManager.getCallbackMap(this.manager).get(Long.valueOf(callbackSeq));
                        if (weakReference == null) {
                            QLog.w("onRsp0x51d", 2, "package callback is null, sevice type: " + serviceType);
                        } else {
                            OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback callback = (OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback) weakReference.get();
                            if (callback != null) {
                                callback.onAppUnhandleNoticeInfo(resultCode, result, strErrInfo, list);
                            }
                        }
                    } else if (serviceType == 3 && rspBody4.opt_msg_subitem_notice_rsp.has()) {
                        ((oidb_0x51d.GetSubItemNoticeRsp) rspBody4.opt_msg_subitem_notice_rsp.get()).rpt_msg_subitem_notice.get();
                        WeakReference weakReference = (WeakReference) OfficeCenterProtoManager.getCallbackMap(this.manager).get(Long.valueOf(callbackSeq));
                        if (weakReference == null) {
                            QLog.w("onRsp0x51d", 2, "package callback is null, sevice type: " + serviceType);
                        } else {
                            OfficeCenterProtoManager.AppSubItemUnhandleNoticeInfoCallback callback = (OfficeCenterProtoManager.AppSubItemUnhandleNoticeInfoCallback) weakReference.get();
                            if (callback != null) {
                                callback.onAppSubItemUnhandleNoticeInfo(resultCode, result, strErrInfo);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // This catch also covers exceptions thrown inside callbacks. Only a parse error
                // turns the call into a failure, so a throwing callback does not lead to a second,
                // failure callback.
                if (e instanceof InvalidProtocolBufferMicroException) {
                    resultCode = 1001;
                }
                if (QLog.isColorLevel()) {
                    QLog.w("OfficeCenterProtoManager", 2, "office center porto code ok : " + e.getMessage());
                }
            }
        }
        // Reached for a non-1000 transport code, a non-zero or missing sso result, or an
        // unparseable envelope or body.
        if (resultCode != 1000) {
            // on failure the command is read back from the outgoing request
            oidb_sso.OIDBSSOPkg requestPkg = new oidb_sso.OIDBSSOPkg();
            try {
                // The request buffer is parsed to recover the command and service type. If this
                // parse fails too, no callback is told and only a log line is written.
                requestPkg.mergeFrom(to.getWupBuffer());
                int cmd = requestPkg.uint32_command.get();
                int serviceType2 = requestPkg.uint32_service_type.get();
                WeakReference weakReference2;
                if (cmd == 1288) {
                    weakReference2 = (WeakReference) OfficeCenterProtoManager.getCallbackMap(this.manager).get(Long.valueOf(callbackSeq));
                    if (weakReference2 == null) {
                        QLog.w("OfficeCenterProtoManager", 2, "get, AppsIdListCallback error, callback is null.");
                    } else {
                        OfficeCenterProtoManager.AppsIdListCallback callback3 = (OfficeCenterProtoManager.AppsIdListCallback) weakReference2.get();
                        if (callback3 != null) {
                            // Failure callbacks receive ssoResult as the result and empty values
                            // for the rest: null error text and list for 1288, null list and an
                            // empty string for 1266, and an empty string for the others.
                            callback3.onAppsIdList(false, resultCode, ssoResult, null, 0L, null);
                        }
                    }
                } else if (cmd == 1266) {
                    weakReference2 = (WeakReference) OfficeCenterProtoManager.getCallbackMap(this.manager).get(Long.valueOf(callbackSeq));
                    if (weakReference2 == null) {
                        QLog.w("OfficeCenterProtoManager", 2, "set, AppsIdListCallback error, callback is null.");
                    } else {
                        OfficeCenterProtoManager.AppsIdListCallback callback2 = (OfficeCenterProtoManager.AppsIdListCallback) weakReference2.get();
                        if (callback2 != null) {
                            callback2.onAppsIdList(true, resultCode, ssoResult, "", 0L, null);
                        }
                    }
                } else if (cmd == 1308) {
                    weakReference2 = (WeakReference) OfficeCenterProtoManager.getCallbackMap(this.manager).get(Long.valueOf(callbackSeq));
                    if (weakReference2 == null) {
                        QLog.w("OfficeCenterProtoManager", 2, "UnhandleNoticeInfoCallback error, callback is null.");
                    } else {
                        OfficeCenterProtoManager.UnhandleNoticeInfoCallback callback4 = (OfficeCenterProtoManager.UnhandleNoticeInfoCallback) weakReference2.get();
                        if (callback4 != null) {
                            callback4.onUnhandleNoticeInfo(resultCode, ssoResult, "", 0L);
                        }
                    }
                } else if (cmd == 1309) {
                    // Service types other than 1, 2 and 3, and unknown commands, get no failure
                    // callback.
                    if (serviceType2 == 1) {
                        weakReference2 = (WeakReference) OfficeCenterProtoManager.getCallbackMap(this.manager).get(Long.valueOf(callbackSeq));
                        if (weakReference2 == null) {
                            QLog.w("OfficeCenterProtoManager", 2, "OfficeUnhandleNoticeInfoCallback error, callback is null.");
                        } else {
                            OfficeCenterProtoManager.OfficeUnhandleNoticeInfoCallback callback5 = (OfficeCenterProtoManager.OfficeUnhandleNoticeInfoCallback) weakReference2.get();
                            if (callback5 != null) {
                                callback5.onOfficeUnhandleNoticeInfo(resultCode, ssoResult, "", 0, 0);
                            }
                        }
                    } else if (serviceType2 == 2) {
                        weakReference2 = (WeakReference) OfficeCenterProtoManager.getCallbackMap(this.manager).get(Long.valueOf(callbackSeq));
                        if (weakReference2 == null) {
                            QLog.w("OfficeCenterProtoManager", 2, "AppUnhandleNoticeInfoCallback error, callback is null.");
                        } else {
                            OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback callback6 = (OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback) weakReference2.get();
                            if (callback6 != null) {
                                callback6.onAppUnhandleNoticeInfo(resultCode, ssoResult, "", null);
                            }
                        }
                    } else if (serviceType2 == 3) {
                        weakReference2 = (WeakReference) OfficeCenterProtoManager.getCallbackMap(this.manager).get(Long.valueOf(callbackSeq));
                        if (weakReference2 == null) {
                            QLog.w("OfficeCenterProtoManager", 2, "AppSubItemUnhandleNoticeInfoCallback error, callback is null.");
                        } else {
                            OfficeCenterProtoManager.AppSubItemUnhandleNoticeInfoCallback callback7 = (OfficeCenterProtoManager.AppSubItemUnhandleNoticeInfoCallback) weakReference2.get();
                            if (callback7 != null) {
                                callback7.onAppSubItemUnhandleNoticeInfo(resultCode, ssoResult, "");
                            }
                        }
                    }
                }
            } catch (InvalidProtocolBufferMicroException e22) {
                if (QLog.isColorLevel()) {
                    QLog.w("OfficeCenterProtoManager", 2, "office proto code not ok : " + e22.getMessage());
                }
            }
        }
        // Removing the entry after every normal return means a later reply with the same sequence
        // finds no callback and only logs. It also lets the map drop its reference.
        OfficeCenterProtoManager.getCallbackMap(this.manager).remove(Long.valueOf(callbackSeq));
    }
}
