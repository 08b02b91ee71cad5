/*
 * Routes each Dingdong protocol reply to the manager in three stages that share code and
 * ssoResult. The first decodes the reply's OIDB SSO package and demotes code to 1001 on a bad
 * backend result or a decode error. The second picks the response body type by command and passes
 * it, with serverResult and errorInfo, to the manager method chosen by service type or subcommand.
 * If code is not 1000 by then, the third decodes the original request, takes that request's
 * callback out of the manager's callback map and calls it with the failure code and empty values.
 */
package unnamed;

import com.sydatra.base.DingdongMSFService;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import mqq.util.WeakReference;

import tencent.im.oidb.cmd0x8f6.oidb_cmd0x8f6;
import tencent.im.oidb.cmd0x8f7.oidb_cmd0x8f7;
import tencent.im.oidb.cmd0x8f8.oidb_0x8f8;
import tencent.im.oidb.cmd0x8f9.oidb_0x8f9;
import tencent.im.oidb.oidb_sso;

/**
 * One instance serves every command; apart from the manager it keeps no state of its own.
 */
public class ProtoResponseHandler implements DingdongMSFService.MsgCallback{
    public ProtoResponseHandler(DingdongProtoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMsgResult(ToServiceMsg msg, FromServiceMsg result) {
        // Created outside the check so the dispatch stage can read it; after a failed transport
        // code it stays empty and is never read.
        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        int code = result.getResultCode();
        // Stays 0 unless a backend result is decoded, so failure callbacks get 0 after a transport
        // failure or a decode error; with backend result 5 they get code 1001 and ssoResult 5.
        int ssoResult = 0;
        // A non-zero or missing backend result, or an undecodable reply, demotes the code to 1001,
        // so the second check below sends the reply down the failure path.
        if (1000 == code) {// result 为 1000 表示 收到了服务器的返回的 pkg
            try {
                pkg.mergeFrom(result.getWupBuffer());
                // A package without the result field counts as a failure even if its body could be
                // parsed.
                if (pkg.uint32_result.has()) {
                    ssoResult = pkg.uint32_result.get();// ssoResult 可以体现后台接口的处理情况，如果为 0 表示 Ok
                    if (ssoResult != 0) {
                        code = 1001;
                        QLog.e("DingdongProtoManager", 2, "ssoResult : " + ssoResult);
                    }
                } else {
                    code = 1001;
                    QLog.e("DingdongProtoManager", 2, "ssoPkg is no ssoResult");
                }
            } catch (InvalidProtocolBufferMicroException e) {
                code = 1001;
                // Decode errors are logged only when QLog.isColorLevel() is true, while a bad
                // backend result is always logged.
                if (QLog.isColorLevel()) {
                    QLog.w("DingdongProtoManager", 2, "DingdongPorto code ok : " + e.getMessage());
                }
            }
        }
        if (1000 == code) {// code 为 1000 表示 此包已通过测试，处理数据即可。
            try {
                // Commands are compared with separate ifs. 2294, 2295, 2296 and 2297 are 0x8f6,
                // 0x8f7, 0x8f8 and 0x8f9, matching the body types parsed for each. Any other
                // command reaches no manager method and no callback.
                int command = pkg.uint32_command.get();
                int subService = pkg.uint32_service_type.get();
                byte[] oidbbuffer = pkg.bytes_bodybuffer.get().toByteArray();// 想要的信息就在 oidbbuffer 中
                // These defaults reach the manager unchanged wherever a branch does not overwrite
                // them.
                int serverResult = 0;
                String errorInfo = "";

                if (command == 2294) {
                    oidb_cmd0x8f6.RspBody rspbody = new oidb_cmd0x8f6.RspBody();
                    rspbody.mergeFrom(oidbbuffer);

                    serverResult = rspbody.uint32_result.get();
                    // Every branch turns error bytes into text with the manager's toUtf8String.
                    errorInfo = manager.toUtf8String(rspbody.bytes_error_msg.get());

                    int unreadCount = 0;
                    int unreadVersion = 0;

                    // With neither section present, onRspRedCount gets count and version 0.
                    if (rspbody.msg_get_umc.has()) {

                        unreadCount = rspbody.msg_get_umc.msg_unread.uint32_unread_count.get();// 未读总数
                        unreadVersion = rspbody.msg_get_umc.msg_unread.uint32_data_version.get();// 数据版本
                    }
                    // When both sections are present, the dec_umc values overwrite the get_umc
                    // ones. An empty rpt_msg_unread list makes get(0) throw, and the catch below
                    // sends the reply down the failure path, so onRspRedCount is not called.
                    if (rspbody.msg_dec_umc.has()) {

                        unreadCount = rspbody.msg_dec_umc.rpt_msg_unread.get(0).uint32_unread_count.get();// 未读总数
                        unreadVersion = rspbody.msg_dec_umc.rpt_msg_unread.get(0).uint32_data_version.get();// 数据版本
                    }
                    // This stage only runs with code 1000, so every onRsp method receives 1000.
                    manager.onRspRedCount(code, msg, rspbody, serverResult, errorInfo, unreadCount, unreadVersion);
                }

                if (command == 2295) {
                    oidb_cmd0x8f7.RspBody rspbody = new oidb_cmd0x8f7.RspBody();
                    rspbody.mergeFrom(oidbbuffer);

                    serverResult = rspbody.int32_ret_code.get();
                    errorInfo = manager.toUtf8String(rspbody.bytes_ret_msg.get());

                    // The 0x8f7 operation comes from the body's subcmd, not from the SSO service
                    // type; values other than 1 to 4 reach no manager method.
                    int subCMD = rspbody.uint32_subcmd.get();
                    if (subCMD == 1) {
                        manager.onRspApplyUpload(code, msg, rspbody, serverResult, errorInfo);
                    }
                    if (subCMD == 2) {
                        manager.onRspDownloadFile(code, msg, rspbody, serverResult, errorInfo);
                    }
                    if (subCMD == 3) {
                        manager.onRspDownloadAbs(code, msg, rspbody, serverResult, errorInfo);
                    }
                    if (subCMD == 4) {
                        manager.onRspDelFile(code, msg, rspbody, serverResult, errorInfo);
                    }
                }

                if (command == 2297) {
                    oidb_0x8f9.RspBody rspbody = new oidb_0x8f9.RspBody();
                    rspbody.mergeFrom(oidbbuffer);
                    // For service type 11 the result message is not read, so onRspListByUin
                    // always gets serverResult 0 and an empty errorInfo.
                    if (subService != 11) {
                        serverResult = rspbody.msg_result_msg.uint32_result.get();
                        errorInfo = manager.toUtf8String(rspbody.msg_result_msg.bytes_err_msg.get());
                    }
                    // Service types other than 10, 3, 4, 11 and 12 are parsed but reach no manager
                    // method.
                    if (subService == 10) {
                        manager.onRspGetList(code, msg, rspbody, serverResult, errorInfo);
                    }
                    if (subService == 3) {
                        manager.onRspGetSingle(code, msg, rspbody, serverResult, errorInfo);
                    }
                    if (subService == 4) {
                        manager.onRspComments(code, msg, rspbody, serverResult, errorInfo);
                    }
                    if (subService == 11) {
                        manager.onRspListByUin(code, msg, rspbody, serverResult, errorInfo);
                    }
                    if (subService == 12) {
                        manager.onRspSetListReadByTime(code, msg, rspbody, serverResult, errorInfo);
                    }
                }

                if (command == 2296) {
                    oidb_0x8f8.RspBody rspbody = new oidb_0x8f8.RspBody();
                    rspbody.mergeFrom(oidbbuffer);
                    // Unlike 0x8f9, the result is read for every service type before the else-if
                    // chain; types other than 1, 5, 2, 6, 19 and 20 reach no method.
                    serverResult = rspbody.msg_result.uint32_result.get();
                    errorInfo = manager.toUtf8String(rspbody.msg_result.bytes_err_msg.get());
                    if (subService == 1) {
                        manager.onRspAddFeed(code, msg, rspbody, serverResult, errorInfo);
                    } else if (subService == 5) {
                        manager.onRspApplyDownload(code, msg, rspbody, serverResult, errorInfo);
                    } else if (subService == 2) {
                        manager.onRspAddComment(code, msg, rspbody, serverResult, errorInfo);
                    } else if (subService == 6) {
                        manager.onRspDeleteComment(code, msg, rspbody, serverResult, errorInfo);
                    } else if (subService == 19) {
                        manager.onRspSetFeedsState(code, msg, rspbody, serverResult, errorInfo);
                    } else if (subService == 20) {
                        manager.onRspApplyDownloadAbs(code, msg, rspbody, serverResult, errorInfo);
                    }
                }

            } catch (Exception e) {
                // Any exception lands here, such as a failed body parse, an empty list in the
                // dec_umc branch or one thrown inside a manager onRsp method. In that last case,
                // the failure path below runs after a manager method has already started.
                code = 1001;
                if (QLog.isColorLevel()) {
                    QLog.w("DingdongProtoManager", 2, "DingdongPorto code ok : " + e.getMessage());
                }
            }
        }
        if (1000 != code) {// 此包未通过测试，手动处理数据。
            // The request is decoded rather than the reply, since the reply is unusable; its
            // command and service type tell which callback is waiting.
            oidb_sso.OIDBSSOPkg oPkg = new oidb_sso.OIDBSSOPkg();
            try {
                // If the request buffer itself cannot be decoded, no callback is called and no
                // entry is removed.
                oPkg.mergeFrom(msg.getWupBuffer());
                int command = oPkg.uint32_command.get();
                int subService = oPkg.uint32_service_type.get();
                // The sequence attribute set on the request keys the callback map; a request
                // without it uses the manager's default sequence.
                Long callbackSeq = (Long)msg.getAttribute("_DINGDONG_PROTO_CALLBACK_SEQ",
                        DingdongProtoManager.getDefaultSeq(manager));
                if (command == 2296) {
                    // On failure, service types 1 and 5 both look up an AddOrDelFeedCallback.
                    if ((subService == 1) || (subService == 5)) {
                        // Each lookup is followed by remove, so an entry is consumed once whatever
                        // happens next. A missing entry is logged, while a WeakReference whose
                        // get() returns null is skipped with no log.
                        WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                        DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                        // This warning is written whatever the color level, unlike the decode
                        // warnings.
                        if (ref == null) {
                            QLog.w("DingdongProtoManager", 2, "AddOrDelFeedCallback 回包里callback为空");
                        } else {
                            DingdongProtoManager.AddOrDelFeedCallback callback = (DingdongProtoManager.AddOrDelFeedCallback)ref.get();
                            if (callback != null) {
                                // Failure callbacks get the code and ssoResult, with null, 0 and
                                // false in place of response data; each branch below follows the
                                // same pattern.
                                callback.onFeedChanged(code, ssoResult, null, null);
                            }
                        }
                    }
                    // Service types 2 and 6 both expect an AddOrDelCommentCallback.
                    if ((subService == 2) || (subService == 6)) {
                        WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                        DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                        if (ref == null) {
                            QLog.w("DingdongProtoManager", 2, "AddOrDelCommentCallback 回包里callback为空");
                        } else {
                            DingdongProtoManager.AddOrDelCommentCallback callback = (DingdongProtoManager.AddOrDelCommentCallback)ref.get();
                            if (callback != null) {
                                callback.onCommentChanged(code, ssoResult, null, null, 0, 0);
                            }
                        }
                    }
                    if (subService == 19) {
                        WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                        DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                        if (ref == null) {
                            QLog.w("DingdongProtoManager", 2, "SetFeedsStateCallback 回包里callback为空");
                        } else {
                            DingdongProtoManager.SetFeedsStateCallback callback = (DingdongProtoManager.SetFeedsStateCallback)ref.get();
                            if (callback != null) {
                                callback.onFeedsStateSet(code, ssoResult, null, null, 0, null, null);
                            }
                        }
                    }
                    // On this path, service type 20 is reported through a QuitDingdongCallback.
                    if (subService == 20) {
                        WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                        DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                        if (ref == null) {
                            QLog.w("DingdongProtoManager", 2, "QuitDingdongCallback 回包里callback为空");
                        } else {
                            DingdongProtoManager.QuitDingdongCallback callback = (DingdongProtoManager.QuitDingdongCallback)ref.get();
                            if (callback != null) {
                                callback.onQuit(code, ssoResult, null, null, null);
                            }
                        }
                    }
                }
                if (command == 2297) {
                    // Service types 10 and 3 both expect a GetSingleOrListFeedsCallback; service
                    // types not listed for a command leave their callback in the map.
                    if ((subService == 10) || (subService == 3)) {
                        WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                        DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                        if (ref == null) {
                            QLog.w("DingdongProtoManager", 2, "GetSingleOrListFeedsCallback 回包里callback为空");
                        } else {
                            DingdongProtoManager.GetSingleOrListFeedsCallback callback = (DingdongProtoManager.GetSingleOrListFeedsCallback)ref.get();
                            if (callback != null) {
                                callback.onFeeds(code, ssoResult, null, false, null);
                            }
                        }
                    }
                    if (subService == 4) {
                        WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                        DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                        if (ref == null) {
                            QLog.w("DingdongProtoManager", 2, "GetCommentCallback 回包里callback为空");
                        } else {
                            DingdongProtoManager.GetCommentCallback callback = (DingdongProtoManager.GetCommentCallback)ref.get();
                            if (callback != null) {
                                callback.onComments(code, ssoResult, null, null);
                            }
                        }
                    }
                    if (subService == 11) {
                        WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                        DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                        if (ref == null) {
                            QLog.w("DingdongProtoManager", 2, "GetDingdongListByUinCallback 回包里callback为空");
                        } else {
                            DingdongProtoManager.GetDingdongListByUinCallback callback  = (DingdongProtoManager.GetDingdongListByUinCallback)ref.get();
                            if (callback != null) {
                                callback.onListByUin(code, ssoResult, null, 0, 0, null, null, null);
                            }
                        }
                    }
                    if (subService == 12) {
                        WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                        DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                        if (ref == null) {
                            QLog.w("DingdongProtoManager", 2, "SetDingdongListTimeReadCallback 回包里callback为空");
                        } else {
                            DingdongProtoManager.SetDingdongListTimeReadCallback callback = (DingdongProtoManager.SetDingdongListTimeReadCallback)ref.get();
                            if (callback != null) {
                                callback.onReadTimeSet(code, ssoResult, null);
                            }
                        }
                    }
                }
                // 0x8f7 keeps its operation in the body's subcmd, so the request body is parsed
                // too.
                if (command == 2295) {
                    byte[] oidbbuffer = oPkg.bytes_bodybuffer.get().toByteArray();
                    oidb_cmd0x8f7.ReqBody reqBody = new oidb_cmd0x8f7.ReqBody();
                    // A malformed request body throws before any lookup, so that request's
                    // callback is neither removed nor called.
                    reqBody.mergeFrom(oidbbuffer);
                    int subCMD = reqBody.uint32_subcmd.get();
                    if (subCMD == 1) {
                        WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                        DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                        if (ref == null) {
                            QLog.w("DingdongProtoManager", 2, "ApplyUploadFileCallBack 回包里callback为空");
                        } else {
                            DingdongProtoManager.ApplyUploadFileCallBack callback = (DingdongProtoManager.ApplyUploadFileCallBack)ref.get();
                            if (callback != null) {
                                callback.onUploadFile(code, ssoResult, null, false, null, null, null, 0, null, null, 0, 0, 0);
                            }
                        }
                    }
                    if (subCMD == 2) {
                        WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                        DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                        if (ref == null) {
                            QLog.w("DingdongProtoManager", 2, "ApplyDownloadFileCallback 回包里callback为空");
                        } else {
                            DingdongProtoManager.ApplyDownloadFileCallback ok = (DingdongProtoManager.ApplyDownloadFileCallback)ref.get();
                            if (ok != null) {
                                ok.onDownloadFile(code, ssoResult, null, null, null, 0, null, null, 0);
                            }
                        }
                    }
                    if (subCMD == 3) {
                        WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                        DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                        if (ref == null) {
                            QLog.w("DingdongProtoManager", 2, "ApplyDownloadFileABSCallback 回包里callback为空");
                        } else {
                            DingdongProtoManager.ApplyDownloadFileABSCallback ok = (DingdongProtoManager.ApplyDownloadFileABSCallback)ref.get();
                            if (ok != null) {
                                ok.onDownloadAbs(code, ssoResult, null, 0, null, 0, null, null, null);
                            }
                        }
                    }
                    if (subCMD == 4) {
                        WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                        DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                        if (ref == null) {
                            QLog.w("DingdongProtoManager", 2, "ApplyDelFileCallback 回包里callback为空");
                        } else {
                            DingdongProtoManager.ApplyDelFileCallback ok = (DingdongProtoManager.ApplyDelFileCallback)ref.get();
                            if (ok != null) {
                                ok.onDelFile(code, ssoResult, null);
                            }
                        }
                    }
                }
                // 0x8f6 consumes a RedCountCallback whatever the service type.
                if (command == 2294) {
                    WeakReference ref = (WeakReference) DingdongProtoManager.getCallbacks(manager).get(callbackSeq);
                    DingdongProtoManager.getCallbacks(manager).remove(callbackSeq);
                    if (ref == null) {
                        QLog.w("DingdongProtoManager", 2, "RedCountCallback 回包里callback为空");
                    } else {
                        DingdongProtoManager.RedCountCallback ok = (DingdongProtoManager.RedCountCallback)ref.get();
                        if (ok != null) {
                            // The callback gets 0 for both count and version, the same values
                            // onRspRedCount gets when neither umc section is present.
                            ok.onRedCount(code, ssoResult, null, 0, 0);
                        }
                    }
                }
            } catch (InvalidProtocolBufferMicroException e) {
                // Only protocol decode errors are caught here; a ClassCastException from a stored
                // callback of another type would leave onMsgResult.
                if (QLog.isColorLevel()) {
                    QLog.w("DingdongProtoManager", 2, "DingdongPorto code not ok : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Set once by the constructor. It receives the decoded replies and supplies toUtf8String, the
     * callback map and the default sequence.
     */
    final DingdongProtoManager manager;
}
