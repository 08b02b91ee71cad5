/*
 * Builds approval workflow requests and sends them through DingdongMSFService, then routes each
 * reply back to the callback that asked for it. Every request method wraps its body in an SSO
 * package with command 1236 and a per-operation service type. It stores the caller's callback in
 * callbackMap under a fresh id from AppProtoUtils.generateSessionId(), tags the outgoing message
 * with that id, and passes the engine itself as the reply listener. onMsgResult first checks the
 * transport code and the SSO result. It then either decodes the 0x4d4 response body and hands the
 * first populated response field to its matching handler, or reads the service type back from the
 * request and reports the error to the matching callback. Converting between protocol workflows
 * and Approval objects is left to AppProtoUtils.
 */
package com.sydatra.business.approval.core.protohandle;

import android.text.TextUtils;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongMSFService;
import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.ApprovalEntity;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.mobileqq.service.message.MessageCache;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;
import com.trunk.Qworkflow.Qworkflow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tencent.im.oidb.cmd0x4d4.oidb_0x4d4;
import tencent.im.oidb.oidb_sso;

/**
 * 审批相关的Proto 协议引擎
 */
public class ApprovalProtoEngine implements DingdongMSFService.MsgCallback {
    /**
     * The class prefix is joined with ApprovalDefine.TAG, so each log line written by this engine
     * carries the shared approval tag as well.
     */
    private static final String TAG = "AppProtoEngine" + ApprovalDefine.TAG;
    /**
     * Only read through getCurrentAccount(). The account string becomes the author uin (parsed as
     * a long) and is handed to AppProtoUtils.buildApproval when replies are turned into Approval
     * objects.
     */
    private DingdongAppInterface appInterface;
    /**
     * Pending callbacks keyed by the id from AppProtoUtils.generateSessionId(). A request method
     * adds its entry before sending, and onMsgResult removes it after dispatch.
     */
    HashMap<Long, Object> callbackMap = null;

    /* 协议type */
    private static final int SERVICE_TYPE_GET_LIST = 0x01; // 获取列表
    /**
     * These codes are written into uint32_service_type of each outgoing SSO package. onMsgResult
     * reads them back only on its failure path, to pick which callback method reports the error.
     * Hand-over requests reuse SERVICE_TYPE_OPERATOR, so their errors also arrive through
     * onOperator.
     */
    private static final int SERVICE_TYPE_OPERATOR = 0x02; // 审批
    private static final int SERVICE_TYPE_COMMIT = 0x03; // 提交审批
    private static final int SERVICE_TYPE_RECALL = 0x05; // 撤回审批
    private static final int SERVICE_TYPE_SET_READ = 0x06; // 设置已读
    private static final int SERVICE_TYPE_ACCEPT_ALL = 0x07; // 全部接受
    private static final int SERVICE_TYPE_GET_INFO = 0x08; // 获取单个审批详情
    private static final int SERVICE_TYPE_SHARE = 0x0A; // 分享
    private static final int SERVICE_TYPE_HASTEN = 0x0B; // 催一催
    /**
     * Attribute name under which the callbackMap key travels with the ToServiceMsg. onMsgResult
     * reads it back from the request, first to find the callback and then to remove it.
     */
    private final String CALLBACK_SEQ_KEY = "_Call_Back_SEQ_";
    /**
     * Attribute name for the approval's session id, or the ContentID argument in
     * requestGetApprovalById. The list, set-read and accept-all requests don't attach it.
     */
    private final String CONTENT_ID_KEY = "_Content_ID_";

    /**
     * The map starts empty and belongs to this engine instance. Entries are added by the request
     * methods and removed only in onMsgResult.
     */
    public ApprovalProtoEngine(DingdongAppInterface app) {
        this.appInterface = app;
        callbackMap = new HashMap<Long, Object>();
    }

    @Override
    public void onMsgResult(ToServiceMsg toServiceMsg, FromServiceMsg fromServiceMsg) {
        // The transport result code is the starting status. Only 1000 leads into decoding the
        // reply; any other code goes to the failure branch below unchanged and is used for the
        // error text.
        int resultStatus = fromServiceMsg.getResultCode();
        oidb_sso.OIDBSSOPkg rsp = new oidb_sso.OIDBSSOPkg();

        // A transport success is downgraded to 1001 when the SSO package has no result field or a
        // non-zero one, so the single check below covers transport and package errors alike.
        // Example: transport 1000 with SSO result 5 becomes 1001, and the callback gets
        // ApprovalDefine.getErrorMessage(1001).
        if (1000 == resultStatus) {
            try {
                rsp.mergeFrom(fromServiceMsg.getWupBuffer());
                if (rsp.uint32_result.has()) {
                    int ssoResult = rsp.uint32_result.get();
                    if (ssoResult != 0) {
                        QLog.e(TAG, 2, "ssoResult : " + ssoResult);
                        resultStatus = 1001;
                    }
                } else {
                    QLog.e(TAG, 2, "ssoPkg is no ssoResult");
                    resultStatus = 1001;
                }
            } catch (InvalidProtocolBufferMicroException e) {
                if (QLog.isColorLevel()) {
                    QLog.w(TAG, 2, "DingdongPorto code ok : " + e.getMessage());
                }
            }
        }
        if (1000 == resultStatus) {
            try {
                // Only command 1236, which is 0x4d4 written in decimal and the same number as in
                // the OidbSvc.0x4d4 command every request uses, is decoded. The service type is
                // read here, but its value is not used; the response kind is chosen by which field
                // of the body is present.
                if (rsp.uint32_command.get() == 1236) {
                    rsp.uint32_service_type.get();
                    // The 0x4d4 body is a second protobuf nested as bytes inside the SSO package,
                    // so it is parsed separately from the package.
                    byte[] bodyBuffer = rsp.bytes_bodybuffer.get().toByteArray();
                    oidb_0x4d4.RspBody body = new oidb_0x4d4.RspBody();
                    body.mergeFrom(bodyBuffer);
                    // The fields are tried in this fixed order, and only the first one present is
                    // handled. Each branch casts the stored callback to the type its request
                    // method registered, so a request and its reply handler must agree on the
                    // callback type.
                    if (body.msg_get_workflow_list_rsp.has()) {
                        // getAttribute returns the Long that the request autoboxed from its long
                        // id, which equals the map's Long key. An id stored as any other numeric
                        // type would not match.
                        AppProtoCallBack.ProtoGetListCallback callback =
                                (AppProtoCallBack.ProtoGetListCallback) callbackMap
                                        .get(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY));
                        handleGetAppList(body.msg_get_workflow_list_rsp, callback);
                    } else if (body.msg_add_workflow_rsp.has()) {
                        AppProtoCallBack.ProtoCommitApprovalCallback callback =
                                (AppProtoCallBack.ProtoCommitApprovalCallback) callbackMap
                                        .get(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY));
                        handleCommitApproval(body.msg_add_workflow_rsp, callback);
                    } else if (body.msg_get_workflow_by_id_rsp.has()) {
                        AppProtoCallBack.ProtoGetApprovalInfoCallback callback =
                                (AppProtoCallBack.ProtoGetApprovalInfoCallback) callbackMap
                                        .get(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY));
                        handleGetApprovalById(body.msg_get_workflow_by_id_rsp, callback);
                    } else if (body.msg_update_workflow_rsp.has()) {
                        AppProtoCallBack.ProtoOperatorCallBack callback =
                                (AppProtoCallBack.ProtoOperatorCallBack) callbackMap
                                        .get(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY));
                        handleOperatorWorkFlow(body.msg_update_workflow_rsp, callback);
                    } else if (body.msg_recall_workflow_rsp.has()) {
                        AppProtoCallBack.ProtoOperatorCallBack callback =
                                (AppProtoCallBack.ProtoOperatorCallBack) callbackMap
                                        .get(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY));
                        handleRevertWorkFlow(body.msg_recall_workflow_rsp, callback);
                    } else if (body.msg_set_workflows_readed_rsp.has()) {
                        AppProtoCallBack.ProtoSetReadCallBack callback =
                                (AppProtoCallBack.ProtoSetReadCallBack) callbackMap
                                        .get(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY));
                        handleSetRead(body.msg_set_workflows_readed_rsp, callback);
                    } else if (body.msg_set_all_workflow_processed_rsp.has()) {
                        AppProtoCallBack.AcceptAllcallBack callback =
                                (AppProtoCallBack.AcceptAllcallBack) callbackMap
                                        .get(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY));
                        handleAcceptAll(body.msg_set_all_workflow_processed_rsp, callback);
                    } else if (body.msg_share_workflow_rsp.has()) {
                        AppProtoCallBack.ProtoResultCallBack callback =
                                (AppProtoCallBack.ProtoResultCallBack) callbackMap
                                        .get(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY));
                        handleShare(body.msg_share_workflow_rsp, callback);
                    } else if (body.msg_hasten_workflow_rsp.has()) {
                        AppProtoCallBack.ProtoResultCallBack callback =
                                (AppProtoCallBack.ProtoResultCallBack) callbackMap
                                        .get(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY));
                        handleHasten(body.msg_hasten_workflow_rsp, callback);
                    }
                    // The entry is removed after dispatch, still inside the 1236 check. A body
                    // with none of the known fields therefore also frees its callback.
                    callbackMap.remove(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY));
                }
            } catch (Exception ex) {
                // Errors raised while decoding the body or inside a handler are logged and passed
                // to FileManagerUtil.handleException instead of reaching the message service.
                ApprovalUtil.log(TAG, 2, ex.toString());
                FileManagerUtil.handleException();
            }
        } else {
            // Failure branch: the reply can't be used, so the request's own package is parsed to
            // learn which operation was sent. This works because every request method in this
            // class sets uint32_service_type.
            oidb_sso.OIDBSSOPkg rspPkg = new oidb_sso.OIDBSSOPkg();
            try {
                // The request buffer holds the OIDBSSOPkg serialized by the request method, so the
                // service type read here is the one the sender set.
                rspPkg.mergeFrom(toServiceMsg.getWupBuffer());
                int cmd = rspPkg.uint32_service_type.get();
                oidb_0x4d4.ReqBody reqBody = new oidb_0x4d4.ReqBody();
                reqBody.mergeFrom(toServiceMsg.getWupBuffer());
                // The same text lookup serves both the raw transport codes and the 1001 set above.
                String msg = ApprovalDefine.getErrorMessage(resultStatus);
                // Each callback gets the error code and text with empty results. The list callback
                // gets empty ArrayLists, while handleGetAppList passes null lists on a server
                // error. Commit gets version -1 where handleCommitApproval uses 0, and the detail
                // callback gets status -1 where handleGetApprovalById uses 0.
                if (cmd == SERVICE_TYPE_GET_LIST) {
                    ((AppProtoCallBack.ProtoGetListCallback) callbackMap.get(toServiceMsg
                            .getAttribute(CALLBACK_SEQ_KEY)))
                            .onGetList(resultStatus, msg, false, 0L,
                                    new ArrayList(), new ArrayList());
                } else if (cmd == SERVICE_TYPE_COMMIT) {
                    ((AppProtoCallBack.ProtoCommitApprovalCallback) callbackMap
                            .get(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY)))
                            .onCommitApproval(resultStatus, msg, null, -1L);
                } else if (cmd == SERVICE_TYPE_GET_INFO) {
                    ((AppProtoCallBack.ProtoGetApprovalInfoCallback) callbackMap
                            .get(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY)))
                            .onGetApprovalInfo(resultStatus, msg, -1, null);
                } else if (cmd == SERVICE_TYPE_OPERATOR) {
                    ((AppProtoCallBack.ProtoOperatorCallBack) callbackMap.get(toServiceMsg
                            .getAttribute(CALLBACK_SEQ_KEY))).onOperator(resultStatus, msg,
                            null);
                } else if (cmd == SERVICE_TYPE_RECALL) {
                    ((AppProtoCallBack.ProtoOperatorCallBack) callbackMap.get(toServiceMsg
                            .getAttribute(CALLBACK_SEQ_KEY))).onOperator(resultStatus, msg,
                            null);
                } else if (cmd == SERVICE_TYPE_SET_READ) {
                    ((AppProtoCallBack.ProtoSetReadCallBack) callbackMap.get(toServiceMsg
                            .getAttribute(CALLBACK_SEQ_KEY))).onSetRead(resultStatus, msg, null);
                } else if (cmd == SERVICE_TYPE_ACCEPT_ALL) {
                    ((AppProtoCallBack.ProtoResultCallBack) callbackMap.get(toServiceMsg
                            .getAttribute(CALLBACK_SEQ_KEY))).onResult(resultStatus, msg);
                } else if (cmd == SERVICE_TYPE_SHARE) {
                    ((AppProtoCallBack.ProtoResultCallBack) callbackMap.get(toServiceMsg
                            .getAttribute(CALLBACK_SEQ_KEY))).onResult(resultStatus, msg);
                } else if (cmd == SERVICE_TYPE_HASTEN) {
                    ((AppProtoCallBack.ProtoResultCallBack) callbackMap.get(toServiceMsg
                            .getAttribute(CALLBACK_SEQ_KEY))).onResult(resultStatus, msg);
                }
                // The removal mirrors the decode branch, so the failed request's callback does not
                // stay in the map. A service type matching none of the cases is removed as well.
                callbackMap.remove(toServiceMsg.getAttribute(CALLBACK_SEQ_KEY));
            } catch (Exception e) {
                // Exceptions raised while parsing the request or calling the callback are logged
                // and handed to FileManagerUtil.handleException.
                ApprovalUtil.log(TAG, 2,
                        "onResponse Eexception:" + e.toString());
                FileManagerUtil.handleException();
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns an add-workflow reply into exactly one onCommitApproval call. A non-zero body result
     * gives a null id and version 0. Otherwise the call gets the server-assigned workflow id,
     * decoded as UTF-8, and the data version.
     */
    private void handleCommitApproval(oidb_0x4d4.AddWorkflowRsp msg,
            AppProtoCallBack.ProtoCommitApprovalCallback callBack) {
        ApprovalUtil.log(TAG, 1, "handleCommitApproval");
        // This is the body's own result code. It can be non-zero even when the SSO package
        // reported success.
        int retCode = msg.uint32_result.get();
        String retMsg = ApprovalDefine.getErrorMessage(retCode);
        ApprovalUtil.log(TAG, 1,
                "handleCommitApproval retCode[" + retCode + "]," + "retMsg[" + retMsg + "]");
        DingdongHelper.doNothing("CommitApproval[" + retCode + "]:" + retMsg, 0);

        if (retCode != 0) {
            // The empty-message warning is written only when color logging is on. The callback
            // below is called either way, possibly with an empty message.
            if (QLog.isColorLevel() && TextUtils.isEmpty(retMsg)) {
                ApprovalUtil.log(TAG, 2,
                        "handleCommitApproval retMsg is Null");
            }
            callBack.onCommitApproval(retCode, retMsg, null, 0L);
        } else {
            String id = msg.bytes_workflow_id.get().toStringUtf8();
            // The data version is widened to long for the callback.
            long version = msg.uint32_data_version.get();
            callBack.onCommitApproval(retCode, retMsg, id, version);
        }
    }

    /**
     * Sends a new approval for creation. The argument must be an Approval, because its entity is
     * cast out and changed. The current account must be a numeric string for Long.parseLong.
     */
    public void requestCommitApproval(
            IApproval<?> approval,
            AppProtoCallBack.ProtoCommitApprovalCallback callback) {
        ApprovalUtil.log(TAG, 1, "CommitApproval apId["
                + approval.getSessionId() + "],type[" + approval.getApprovalType() + "]");

        oidb_0x4d4.ReqBody body = new oidb_0x4d4.ReqBody();
        oidb_0x4d4.AddWorkflowReq req = new oidb_0x4d4.AddWorkflowReq();

        // Every request in this class sets the same app id block (type 3 and the same id) on the
        // body. The values are copied as literals into each method, so a change must be made in
        // all of them.
        body.msg_appid.setHasFlag(true);
        body.msg_appid.uint32_type.set(3);
        body.msg_appid.uint64_appid.set(1800000001L);
        ApprovalEntity entity = ((Approval) approval).entity;
        // The caller's entity is changed before AppProtoUtils.buildWorkflow runs. The flag is
        // therefore already set when the workflow is built from this approval, and it stays set
        // afterwards.
        entity.nSelfType = 1;
        Qworkflow.Workflow workflow = AppProtoUtils.buildWorkflow(approval);

        // The push text is rebuilt from the parts of the encoded title. Example: leaveType L,
        // startTime S, endTime E and includeWeekend "1" give "[审批] 申请LSE (含周末)". Any other
        // includeWeekend value, including null, leaves the suffix off, because equalsIgnoreCase
        // returns false for null.
        ApprovalUtil.ApprovalSplitTitle titleDetail = ApprovalUtil.decodeTitle(approval.getTitle());
        String title = "[审批] " + "申请" + titleDetail.leaveType + titleDetail.startTime
                + titleDetail.endTime;
        if ("1".equalsIgnoreCase(titleDetail.includeWeekend)) {
            title += " (含周末)";
        }
        // The push content is a Text with enum_type 0 and the title as UTF-8 bytes. Setting it
        // replaces whatever push content buildWorkflow may have put on the workflow.
        Qworkflow.Text text = new Qworkflow.Text();
        text.enum_type.set(0);
        text.bytes_content.set(ByteStringMicro.copyFromUtf8(title));
        workflow.msg_online_push_content.set(text);
        // If the current account string isn't numeric, Long.parseLong throws
        // NumberFormatException. The request is then not sent, and no callback is stored, because
        // the map entry is made later.
        workflow.uint64_author_uin.set(Long.parseLong(appInterface.getCurrentAccount()));
        // Main type 100 is also the filter value in requestGetList, so workflows created here fall
        // inside the list queries. The sub type comes from the entity's nExtType.
        workflow.uint32_main_type.set(100);
        workflow.uint32_sub_type.set(entity.nExtType);
        workflow.setHasFlag(true);

        req.msg_workflow.set(workflow);
        req.msg_workflow.setHasFlag(true);

        body.msg_add_workflow_req.set(req);

        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        pkg.uint32_command.set(1236);
        pkg.uint32_service_type.set(SERVICE_TYPE_COMMIT);
        // The body is serialized into the SSO package. The service type set here is what the
        // failure branch of onMsgResult reads back.
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));

        ToServiceMsg toServiceMsg = DingdongMSFService
                .createToServiceMsg("OidbSvc.0x4d4", true);
        toServiceMsg.putWupBuffer(pkg.toByteArray());
        // The same id is the map key and the attribute onMsgResult looks up. The map entry is made
        // before sendServiceMsg so that a fast reply still finds its callback.
        long contentId = AppProtoUtils.generateSessionId();
        callbackMap.put(contentId, callback);
        toServiceMsg.addAttribute(CALLBACK_SEQ_KEY, contentId);
        toServiceMsg.addAttribute(CONTENT_ID_KEY, approval.getSessionId());
        // The engine passes itself as the reply listener, which is why it implements
        // DingdongMSFService.MsgCallback.
        DingdongMSFService.sendServiceMsg(toServiceMsg, this);
    }

    /**
     * Splits a list reply into approvals to insert or update and server ids to delete, then calls
     * onGetList exactly once.
     */
    private void handleGetAppList(oidb_0x4d4.GetWorkflowListRsp msg,
            AppProtoCallBack.ProtoGetListCallback callback) {

        int retCode = msg.uint32_result.get();
        msg.uint64_end_time.get();
        long startTime = msg.uint64_start_time.get();
        // A start time of 0 in the reply is taken as the end of paging. Either way, startTime is
        // passed to the callback unchanged. Example: startTime 0 gives bEnd true; startTime 1234
        // gives bEnd false, with 1234 passed on.
        boolean bEnd = (startTime == 0);
        String retMsg = ApprovalDefine.getErrorMessage(retCode);
        ApprovalUtil.log(TAG, 1, "handleGetAppList retCode[" + retCode
                + "],retMsg[" + retMsg + "], startTime[" + startTime + "], bEnd[" + bEnd + "]");

        if (retCode != 0) {
            // 服务器拉取list 失败的处理
            if (QLog.isColorLevel() && TextUtils.isEmpty(retMsg)) {
                ApprovalUtil.log(TAG, 2, "handleGetAppList retMsg is Null");
            }
            // On a server error both lists are null, so onGetList implementations must handle null
            // lists.
            callback.onGetList(retCode, retMsg, false, 0L, null, null);
        } else {
            List<Approval<?>> upList = new ArrayList<Approval<?>>();
            List<String> delList = new ArrayList<String>();
            // lst is checked for null as well as for empty. Both cases end in the same callback
            // call with two empty lists.
            List<oidb_0x4d4.GetWorkflowResult> lst = msg.rpt_msg_result_list.get();
            ApprovalUtil.log(TAG, 1,
                    "handleGetAppList return Size[" + (lst == null ? 0 : lst.size()) + "]");
            if (lst != null && (lst.size() != 0)) {
                for (oidb_0x4d4.GetWorkflowResult res : lst) {
                    // Entries without a workflow are skipped, whatever their result code.
                    if (!res.msg_workflow.has()) {
                        if (QLog.isColorLevel()) {
                            ApprovalUtil.log(TAG, 2,
                                    "handleGetAppList retsult is [1], but workflow is null");
                        }
                        continue;
                    }
                    // Result code 1 adds the built approval, 2 collects the workflow id for
                    // deletion, and 3 adds the approval already marked read. Any other code is
                    // ignored, and approvals that buildApproval returns as null are dropped.
                    if (1 == res.uint32_result.get()) {
                        Approval approval = AppProtoUtils.buildApproval(res.msg_workflow.get(),
                                appInterface.getCurrentAccount());
                        if (approval != null) {
                            upList.add(approval);
                        }
                    } else if (2 == res.uint32_result.get()) {
                        // Deletion needs only the id, and an entry with an empty id is dropped.
                        String srvId = res.msg_workflow.bytes_workflow_id.get().toStringUtf8();
                        if (!TextUtils.isEmpty(srvId)) {
                            ApprovalUtil.log(TAG, 1,
                                    "handleGetAppList delete srvId[" + srvId + "]");
                            delList.add(srvId);
                        }
                    } else if (3 == res.uint32_result.get()) {
                        Approval approval = AppProtoUtils.buildApproval(res.msg_workflow.get(),
                                appInterface.getCurrentAccount());
                        if (approval != null) {
                            // bReaded is set on the freshly built entity before it is added, so
                            // the caller receives this approval as already read.
                            approval.entity.bReaded = true;
                            upList.add(approval);
                        }
                    }
                }
                ApprovalUtil.log(TAG, 1,
                        "handleGetAppList upSize[" + upList.size() + "]," + "lstDel["
                                + delList.size() + "]");
                // The non-empty case and the empty case both pass "" rather than retMsg. The two
                // lists may be empty here but are not null.
                callback.onGetList(retCode, "", bEnd, startTime, upList, delList);
            } else {
                // 服务器返回空列表
                callback.onGetList(retCode, "", bEnd, startTime, upList, delList);
            }
        }
    }

    /**
     * Asks for one page of approvals of the given list kind. Briefs of the approvals the caller
     * already holds are sent along with the paging time and amount. type must not be null, because
     * its toString() is logged first and it drives the switch.
     */
    public void requestGetList(
            List<IApproval<?>> list,
            long time,
            int amount,
            IApprovalEngine.e_ListType type,
            AppProtoCallBack.ProtoGetListCallback callback) {

        ApprovalUtil.log(TAG, 1,
                "Proto GetList[" + type.toString() + "]," + "lastTime[" + time + "], size["
                        + (list == null ? 0 : list.size()) + "]");

        oidb_0x4d4.ReqBody body = new oidb_0x4d4.ReqBody();
        oidb_0x4d4.GetWorkflowListReq req = new oidb_0x4d4.GetWorkflowListReq();
        body.msg_appid.setHasFlag(true);
        body.msg_appid.uint32_type.set(3);
        body.msg_appid.uint64_appid.set(1800000001L);

        // A null or empty list sends no briefs. Each item must be an Approval for the cast to
        // succeed.
        if (list != null && list.size() > 0) {
            for (final IApproval<?> approve : list) {
                Approval app = (Approval) approve;
                ApprovalUtil.log(TAG, 1, "getWorkbrief, SessionId["
                        + app.getSessionId() + "]," + "srvId[" + app.getServerId() + "]");
                // Briefs come from AppProtoUtils.buildWorkflowBrief, the same builder
                // requestSetRead uses.
                Qworkflow.WorkflowBrief brief = AppProtoUtils.buildWorkflowBrief(app);
                req.rpt_msg_workflow_list.add(brief);
            }
        }

        // time goes out as the page's end time. The start time in the reply is what
        // handleGetAppList later passes back to the callback.
        req.uint64_end_time.set(time);
        req.uint32_amount.set(amount);

        oidb_0x4d4.WorkflowFilter filter = new oidb_0x4d4.WorkflowFilter();
        // Every list query is limited to main type 100, the type requestCommitApproval sets on new
        // workflows.
        filter.uint32_main_type.set(100);
        oidb_0x4d4.WorkflowSource source = new oidb_0x4d4.WorkflowSource();
        // The list kind picks the filter and the source type. e_MyInit filters on the current
        // account as author with source 3. e_MyProcess asks for approver state 0 with source 2,
        // and e_Processed for states 1, 2 and 3 together with source 2. e_MyWatch sets only source
        // 1, and any other kind leaves the source type unset.
        switch (type) {
            case e_MyInit: {
                filter.uint64_author_uin.set(Long.parseLong(appInterface.getCurrentAccount()));
                source.enum_source_type.set(3);
                break;
            }
            case e_MyProcess: {
                Qworkflow.ApproverState state = new Qworkflow.ApproverState();
                state.uint32_state.set(0);
                filter.rpt_msg_my_state.add(state);
                source.enum_source_type.set(2);
                break;
            }
            case e_Processed: {
                Qworkflow.ApproverState acceptState = new Qworkflow.ApproverState();
                acceptState.uint32_state.set(1);
                filter.rpt_msg_my_state.add(acceptState);

                Qworkflow.ApproverState rejectState = new Qworkflow.ApproverState();
                rejectState.uint32_state.set(2);
                filter.rpt_msg_my_state.add(rejectState);

                Qworkflow.ApproverState ignoreState = new Qworkflow.ApproverState();
                ignoreState.uint32_state.set(3);
                filter.rpt_msg_my_state.add(ignoreState);

                source.enum_source_type.set(2);

                break;
            }
            case e_MyWatch: {
                source.enum_source_type.set(1);
                break;
            }
            default:
        }

        // The source is attached even when the switch set nothing on it.
        filter.msg_workflow_source.set(source);

        req.msg_filter.set(filter);
        body.msg_get_workflow_list_req.set(req);

        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        pkg.uint32_command.set(1236);
        pkg.uint32_service_type.set(SERVICE_TYPE_GET_LIST);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));

        ToServiceMsg toServiceMsg = DingdongMSFService
                .createToServiceMsg("OidbSvc.0x4d4", true);
        toServiceMsg.putWupBuffer(pkg.toByteArray());
        long contentId = AppProtoUtils.generateSessionId();
        callbackMap.put(contentId, callback);
        toServiceMsg.addAttribute(CALLBACK_SEQ_KEY, contentId);
        DingdongMSFService.sendServiceMsg(toServiceMsg, this);
    }

    /**
     * Reports an update reply. A server error gives one onOperator call with a null approval. A
     * success without a failure list gives one call with an empty message. A success with a
     * failure list gives one call per failure entry that carries a workflow, with that workflow
     * rebuilt as an Approval.
     */
    public void handleOperatorWorkFlow(oidb_0x4d4.UpdateWorkflowsRsp msg,
            AppProtoCallBack.ProtoOperatorCallBack callBack) {
        int retCode = msg.uint32_result.get();
        String retMsg = ApprovalDefine.getErrorMessage(retCode);
        ApprovalUtil.log(TAG, 1,
                "handleOperatorWorkFlow retCode[" + retCode + "]," + "retMsg[" + retMsg + "]");
        if (retCode != 0) {
            if (QLog.isColorLevel() && TextUtils.isEmpty(retMsg)) {
                ApprovalUtil.log(TAG, 2,
                        "handleOperatorWorkFlow retMsg is Null");
            }
            callBack.onOperator(retCode, retMsg, null);
        } else {
            msg.enum_update_type.get();
            if (msg.rpt_msg_udpate_failure_list.has()) {
                ApprovalUtil.log(TAG, 1,
                        "handleOperatorWorkFlow has FailureList["
                                + msg.rpt_msg_udpate_failure_list.size() + "]");
                for (oidb_0x4d4.UpdateFailure updateFailure : msg.rpt_msg_udpate_failure_list.get()) {
                    if (updateFailure.msg_workflow.has()) {
                        // retCode is 0 in these calls, so callers must check the approval
                        // argument, not the code, to tell a per-workflow failure from plain
                        // success.
                        callBack.onOperator(retCode, retMsg, AppProtoUtils.buildApproval(
                                updateFailure.msg_workflow, appInterface.getCurrentAccount()));
                    }
                }
            } else {
                callBack.onOperator(retCode, "", null);
            }
        }
    }

    /**
     * Sends one approver action on one approval as update type 2. The process-state entry,
     * including operatorType and remark, is built by AppProtoUtils.buildProcessStateUpdate, and
     * the argument must be an Approval for the cast.
     */
    public void requestOperatorWorkFlow(IApproval<?> approval, int operatorType, String remark,
            AppProtoCallBack.ProtoOperatorCallBack callback) {
        ApprovalUtil.log(TAG, 1,
                "operatortWorkFlow[" + approval.getSessionId() + "]," + "srvId["
                        + approval.getServerId() + "]");
        Approval app = (Approval) approval;

        oidb_0x4d4.ReqBody body = new oidb_0x4d4.ReqBody();
        oidb_0x4d4.UpdateWorkflowsReq req = new oidb_0x4d4.UpdateWorkflowsReq();
        body.msg_appid.setHasFlag(true);
        body.msg_appid.uint32_type.set(3);
        body.msg_appid.uint64_appid.set(1800000001L);
        req.enum_update_type.set(2);
        oidb_0x4d4.UpdateApproverProcessState state = AppProtoUtils.buildProcessStateUpdate(app,
                operatorType, remark);
        // Only one entry is added, although the field is repeated.
        req.rpt_msg_process_workflows.add(state);
        body.msg_update_workflows_req.set(req);

        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        pkg.uint32_command.set(1236);
        pkg.uint32_service_type.set(SERVICE_TYPE_OPERATOR);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));

        ToServiceMsg toServiceMsg = DingdongMSFService
                .createToServiceMsg("OidbSvc.0x4d4", true);
        toServiceMsg.putWupBuffer(pkg.toByteArray());
        long contentId = AppProtoUtils.generateSessionId();
        callbackMap.put(contentId, callback);
        toServiceMsg.addAttribute(CALLBACK_SEQ_KEY, contentId);
        toServiceMsg.addAttribute(CONTENT_ID_KEY, approval.getSessionId());
        DingdongMSFService.sendServiceMsg(toServiceMsg, this);
    }

    /**
     * Update type 3 with its has flag forced on. The workflow id is taken from getServerId() as
     * UTF-8. The new approver is sent with state 0.
     */
    public void requestHandOver(
            IApproval<?> approve,
            int type,
            long sourceCode,
            long uin,
            AppProtoCallBack.ProtoOperatorCallBack callback) {
        // The argument must be an Approval, because its entity supplies the data version below.
        Approval app = (Approval) approve;

        oidb_0x4d4.ReqBody body = new oidb_0x4d4.ReqBody();
        oidb_0x4d4.UpdateWorkflowsReq req = new oidb_0x4d4.UpdateWorkflowsReq();
        body.msg_appid.setHasFlag(true);
        body.msg_appid.uint32_type.set(3);
        body.msg_appid.uint64_appid.set(1800000001L);
        req.enum_update_type.set(3);
        req.enum_update_type.setHasFlag(true);

        oidb_0x4d4.UpdateHandOver handOver = new oidb_0x4d4.UpdateHandOver();
        handOver.bytes_workflow_id.set(ByteStringMicro.copyFromUtf8(approve.getServerId()));
        // The int cast keeps only the low 32 bits of nServerSeq, so the version must fit in an int
        // to go out unchanged.
        handOver.uint32_data_version.set((int) app.entity.nServerSeq);

        Qworkflow.Approver approver = new Qworkflow.Approver();
        Qworkflow.UserSource source = new Qworkflow.UserSource();
        // type and sourceCode fill the new approver's source, and uin is the approver's account.
        // All three are copied as given, without checks.
        source.enum_source_type.set(type);
        source.uint64_source_code.set(sourceCode);
        approver.msg_approver_source.set(source);
        approver.uint64_uin.set(uin);

        Qworkflow.ApproverState state = new Qworkflow.ApproverState();
        state.uint32_state.set(0);
        approver.msg_approver_state.set(state);
        handOver.msg_approver.set(approver);

        req.msg_hand_over.set(handOver);
        body.msg_update_workflows_req.set(req);

        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        pkg.uint32_command.set(1236);
        // Hand-over is sent with the operator service type. A failure reply therefore reaches
        // ProtoOperatorCallBack.onOperator, and a decoded update reply goes through
        // handleOperatorWorkFlow, just as for requestOperatorWorkFlow.
        pkg.uint32_service_type.set(SERVICE_TYPE_OPERATOR);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));

        ToServiceMsg toServiceMsg = DingdongMSFService
                .createToServiceMsg("OidbSvc.0x4d4", true);
        toServiceMsg.putWupBuffer(pkg.toByteArray());
        long contentId = AppProtoUtils.generateSessionId();
        callbackMap.put(contentId, callback);
        toServiceMsg.addAttribute(CALLBACK_SEQ_KEY, contentId);
        toServiceMsg.addAttribute(CONTENT_ID_KEY, approve.getSessionId());
        DingdongMSFService.sendServiceMsg(toServiceMsg, this);
    }

    /**
     * Calls onOperator exactly once with the body's code, its looked-up text and a null approval.
     * A non-zero code only adds log lines before that call.
     */
    private void handleRevertWorkFlow(oidb_0x4d4.RecallWorkflowRsp msg,
            AppProtoCallBack.ProtoOperatorCallBack callBack) {
        ApprovalUtil.log(TAG, 1, "handleRevertWorkFlow");
        String retMsg;
        int retCode;
        retCode = msg.uint32_result.get();
        retMsg = ApprovalDefine.getErrorMessage(retCode);
        if (retCode != 0) {
            ApprovalUtil.log(TAG, 0,
                    "handleRevertWorkFlow retCode[" + retCode + "]");
            if (QLog.isColorLevel() && TextUtils.isEmpty(retMsg)) {
                ApprovalUtil.log(TAG, 2,
                        "handleRevertWorkFlow retMsg is Null");
            }
        }
        callBack.onOperator(retCode, retMsg, null);
    }

    public void requestRecallWorkflow(IApproval<?> approve,
            AppProtoCallBack.ProtoOperatorCallBack callback) {
        Approval app = (Approval) approve;
        oidb_0x4d4.ReqBody body = new oidb_0x4d4.ReqBody();
        body.msg_appid.setHasFlag(true);
        body.msg_appid.uint32_type.set(3);
        body.msg_appid.uint64_appid.set(1800000001L);

        oidb_0x4d4.RecallWorkflowReq req = new oidb_0x4d4.RecallWorkflowReq();
        // The workflow id comes from the entity's strServerId, encoded as UTF-8; the argument must
        // be an Approval.
        req.bytes_workflow_id.set(ByteStringMicro.copyFromUtf8(app.entity.strServerId));
        body.msg_recall_workflow_req.set(req);

        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        pkg.uint32_command.set(1236);
        pkg.uint32_service_type.set(SERVICE_TYPE_RECALL);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));

        ToServiceMsg toServiceMsg = DingdongMSFService
                .createToServiceMsg("OidbSvc.0x4d4", true);
        toServiceMsg.putWupBuffer(pkg.toByteArray());
        long contentId = AppProtoUtils.generateSessionId();
        callbackMap.put(contentId, callback);
        toServiceMsg.addAttribute(CALLBACK_SEQ_KEY, contentId);
        toServiceMsg.addAttribute(CONTENT_ID_KEY, approve.getSessionId());
        DingdongMSFService.sendServiceMsg(toServiceMsg, this);
    }

    /* OIDB-0X4d4 获取一个审批的详情 */
    private void handleGetApprovalById(oidb_0x4d4.GetWorkflowByIDRsp msg,
            AppProtoCallBack.ProtoGetApprovalInfoCallback protoGetInfoCallback) {
        String retMsg;
        int retCode;
        int status;
        Approval approval;

        // A server error calls back with status 0 and no approval. The transport failure path in
        // onMsgResult uses -1 for the same status.
        retCode = msg.uint32_result.get();
        retMsg = ApprovalDefine.getErrorMessage(retCode);
        ApprovalUtil.log(TAG, 1,
                "handleGetApprovalById retCode[" + retCode + "]," + " retMsg[" + retMsg + "]");

        if (retCode != 0) {
            if (QLog.isColorLevel() && TextUtils.isEmpty(retMsg)) {
                ApprovalUtil.log(TAG, 2,
                        "handleCommitApproval retMsg is Null");
            }
            protoGetInfoCallback.onGetApprovalInfo(retCode, retMsg, 0, null);
        } else {
            // status is the result code of the inner workflow result, separate from retCode. It is
            // logged and passed on as is, together with whatever buildApproval returns, with no
            // null check.
            status = msg.msg_workflow_result.uint32_result.get();
            ApprovalUtil.log(TAG, 1,
                    "handleGetApprovalById status[" + status + "]");
            Qworkflow.Workflow work = msg.msg_workflow_result.msg_workflow.get();
            approval = AppProtoUtils.buildApproval(work, appInterface.getCurrentAccount());
            protoGetInfoCallback.onGetApprovalInfo(retCode, retMsg, status, approval);
        }
    }

    /**
     * Fetches one approval by its server id. srvId must not be null. It is encoded with
     * String.getBytes(), the platform default charset, which is UTF-8 on Android; hand-over,
     * recall and share use copyFromUtf8 instead.
     */
    public void requestGetApprovalById(
            String srvId,
            long ContentID,
            AppProtoCallBack.ProtoGetApprovalInfoCallback callback) {

        oidb_0x4d4.ReqBody body = new oidb_0x4d4.ReqBody();
        oidb_0x4d4.GetWorkflowByIDReq req = new oidb_0x4d4.GetWorkflowByIDReq();
        body.msg_appid.setHasFlag(true);
        body.msg_appid.uint32_type.set(3);
        body.msg_appid.uint64_appid.set(1800000001L);

        req.bytes_workflow_id.set(ByteStringMicro.copyFrom(srvId.getBytes()));
        body.msg_get_workflow_by_id_req.set(req);

        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        pkg.uint32_command.set(1236);
        pkg.uint32_service_type.set(SERVICE_TYPE_GET_INFO);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));

        ToServiceMsg toServiceMsg = DingdongMSFService
                .createToServiceMsg("OidbSvc.0x4d4", true);
        toServiceMsg.putWupBuffer(pkg.toByteArray());
        long contentId = AppProtoUtils.generateSessionId();
        callbackMap.put(contentId, callback);
        toServiceMsg.addAttribute(CALLBACK_SEQ_KEY, contentId);
        // ContentID is stored as given under CONTENT_ID_KEY, where the other requests store the
        // approval's session id.
        toServiceMsg.addAttribute(CONTENT_ID_KEY, ContentID);
        DingdongMSFService.sendServiceMsg(toServiceMsg, this);
    }

    /* OIDB-0X4d4 设置已读 */
    private void handleSetRead(oidb_0x4d4.SetWorkflowsReadedRsp msg,
            AppProtoCallBack.ProtoSetReadCallBack callback) {
        // A server error passes a null failure list. On success, the reply's failure list is
        // passed on as returned, possibly empty.
        ApprovalUtil.log(TAG, 1, "handleSetRead");
        String retMsg;
        int retCode;
        retCode = msg.uint32_result.get();
        retMsg = ApprovalDefine.getErrorMessage(retCode);
        if (retCode != 0) {
            ApprovalUtil.log(TAG, 0,
                    "handleSetRead retCode[" + retCode + "]");
            if (QLog.isColorLevel() && TextUtils.isEmpty(retMsg)) {
                ApprovalUtil.log(TAG, 2, "RecallWorkflowRsp retMsg is Null");
            }
            callback.onSetRead(retCode, retMsg, null);
        } else {
            callback.onSetRead(retCode, retMsg, msg.rpt_msg_failure_list.get());
        }
    }

    /**
     * Marks the given approvals as read on the server, sending one brief per item. dataList must
     * not be null and each item must be an Approval. An empty list still sends a request, with no
     * briefs.
     */
    public void requestSetRead(
            List<IApproval<?>> dataList,
            AppProtoCallBack.ProtoSetReadCallBack callback) {
        oidb_0x4d4.ReqBody body = new oidb_0x4d4.ReqBody();
        body.msg_appid.setHasFlag(true);
        body.msg_appid.uint32_type.set(3);
        body.msg_appid.uint64_appid.set(1800000001L);
        oidb_0x4d4.SetWorkflowsReadedReq req = new oidb_0x4d4.SetWorkflowsReadedReq();
        for (IApproval<?> app : dataList) {
            Approval approval = (Approval) app;
            Qworkflow.WorkflowBrief brief = AppProtoUtils.buildWorkflowBrief(approval);
            req.rpt_msg_workflow_list.add(brief);
        }
        body.msg_set_workflows_readed_req.set(req);

        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        pkg.uint32_command.set(1236);
        pkg.uint32_service_type.set(SERVICE_TYPE_SET_READ);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));

        ToServiceMsg toServiceMsg = DingdongMSFService
                .createToServiceMsg("OidbSvc.0x4d4", true);
        toServiceMsg.putWupBuffer(pkg.toByteArray());
        long contentId = AppProtoUtils.generateSessionId();
        callbackMap.put(contentId, callback);
        toServiceMsg.addAttribute(CALLBACK_SEQ_KEY, contentId);
        DingdongMSFService.sendServiceMsg(toServiceMsg, this);
    }

    /* OIDB-0X4d4 全部接受 */
    private void handleAcceptAll(oidb_0x4d4.SetAllWorkflowProcessedRsp msg,
            AppProtoCallBack.AcceptAllcallBack callback) {

        // onAcceptAll is called once, whatever the code. The failure count from the body is passed
        // even on a server error, and a non-zero code only adds log lines.
        ApprovalUtil.log(TAG, 1, "handleBatOpertaor");
        String retMsg;
        int retCode;
        retCode = msg.uint32_result.get();
        retMsg = ApprovalDefine.getErrorMessage(retCode);
        if (retCode != 0) {
            ApprovalUtil.log(TAG, 0,
                    "handleSetRead retCode[" + retCode + "]");
            if (QLog.isColorLevel() && TextUtils.isEmpty(retMsg)) {
                ApprovalUtil.log(TAG, 2, "RecallWorkflowRsp retMsg is Null");
            }
        }

        int failureCout = msg.uint32_failure_count.get();
        callback.onAcceptAll(retCode, retMsg, failureCout);
    }

    /**
     * Sends one request that applies approver state stateType to all workflows up to the current
     * time. The outcome comes back in handleAcceptAll as a code and a failure count.
     */
    public void requestAcceptAll(int stateType, AppProtoCallBack.AcceptAllcallBack callback) {
        oidb_0x4d4.ReqBody body = new oidb_0x4d4.ReqBody();
        oidb_0x4d4.SetAllWorkflowProcessedReq req = new oidb_0x4d4.SetAllWorkflowProcessedReq();
        body.msg_appid.setHasFlag(true);
        body.msg_appid.uint32_type.set(3);
        body.msg_appid.uint64_appid.set(1800000001L);
        // The cached time in seconds is turned into milliseconds. The multiply is done in long
        // arithmetic, so 5 seconds gives 5000, and large second counts do not overflow an int.
        req.uint64_end_time.set(MessageCache.getTimeInSeconds() * 1000L);

        Qworkflow.ApproverState appState = new Qworkflow.ApproverState();
        appState.uint32_state.set(stateType);
        req.msg_approver_state.set(appState);
        body.msg_set_all_workflow_processed_req.set(req);

        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        pkg.uint32_command.set(1236);
        pkg.uint32_service_type.set(SERVICE_TYPE_ACCEPT_ALL);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));

        ToServiceMsg toServiceMsg = DingdongMSFService
                .createToServiceMsg("OidbSvc.0x4d4", true);
        toServiceMsg.putWupBuffer(pkg.toByteArray());
        long contentId = AppProtoUtils.generateSessionId();
        callbackMap.put(contentId, callback);
        toServiceMsg.addAttribute(CALLBACK_SEQ_KEY, contentId);
        DingdongMSFService.sendServiceMsg(toServiceMsg, this);
    }

    /* OIDB-0X4d4 分享 */
    private void handleShare(oidb_0x4d4.ShareWorkflowRsp msg,
            AppProtoCallBack.ProtoResultCallBack callback) {

        // onResult receives the body's code and its looked-up text. The code only decides whether
        // the extra log lines are written.
        ApprovalUtil.log(TAG, 1, "handleSharToSomeBody");
        String retMsg;
        int retCode;
        retCode = msg.uint32_result.get();
        retMsg = ApprovalDefine.getErrorMessage(retCode);
        if (retCode != 0) {
            ApprovalUtil.log(TAG, 0,
                    "handleSharToSomeBody retCode[" + retCode + "]");
            if (QLog.isColorLevel() && TextUtils.isEmpty(retMsg)) {
                ApprovalUtil.log(TAG, 2,
                        "handleSharToSomeBody retMsg is Null");
            }
        }
        callback.onResult(retCode, retMsg);
    }

    /**
     * Shares one approval with shareToUin. sourceUin does not name the receiver; it goes out as
     * the source code of the receiver's source, next to type. The argument must be an Approval
     * whose strServerId supplies the id.
     */
    public void requestShare(
            IApproval<?> approval,
            int type,
            long sourceUin,
            long shareToUin,
            AppProtoCallBack.ProtoResultCallBack callback) {
        Approval app = (Approval) approval;
        oidb_0x4d4.ReqBody body = new oidb_0x4d4.ReqBody();
        oidb_0x4d4.ShareWorkflowReq req = new oidb_0x4d4.ShareWorkflowReq();
        body.msg_appid.setHasFlag(true);
        body.msg_appid.uint32_type.set(3);
        body.msg_appid.uint64_appid.set(1800000001L);
        req.bytes_workflow_id.set(ByteStringMicro.copyFromUtf8(app.entity.strServerId));

        oidb_0x4d4.ShareReceiver receiver = new oidb_0x4d4.ShareReceiver();

        // A sourceUin of -1 is sent as 0. Every other value, including other negative ones, is
        // sent unchanged.
        if (sourceUin == -1) {
            sourceUin = 0;
        }
        receiver.uint64_uin.set(shareToUin);

        Qworkflow.UserSource source = new Qworkflow.UserSource();
        source.enum_source_type.set(type);
        source.uint64_source_code.set(sourceUin);
        receiver.msg_source.set(source);

        req.msg_receiver.set(receiver);
        body.msg_share_workflow_req.set(req);

        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        pkg.uint32_command.set(1236);
        pkg.uint32_service_type.set(SERVICE_TYPE_SHARE);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));

        ToServiceMsg toServiceMsg = DingdongMSFService
                .createToServiceMsg("OidbSvc.0x4d4", true);
        toServiceMsg.putWupBuffer(pkg.toByteArray());
        long contentId = AppProtoUtils.generateSessionId();
        callbackMap.put(contentId, callback);
        toServiceMsg.addAttribute(CALLBACK_SEQ_KEY, contentId);
        toServiceMsg.addAttribute(CONTENT_ID_KEY, approval.getSessionId());
        DingdongMSFService.sendServiceMsg(toServiceMsg, this);
    }

    /* OIDB-0X4d4 催一催 */

    private void handleHasten(oidb_0x4d4.HastenWorkflowRsp msg,
            AppProtoCallBack.ProtoResultCallBack callback) {
        // Calls onResult exactly once with the body's code and the text looked up for it.
        ApprovalUtil.log(TAG, 1, "handleBatOpertaor");

        String retMsg;
        int retCode;
        retCode = msg.uint32_result.get();
        retMsg = ApprovalDefine.getErrorMessage(retCode);
        if (retCode != 0) {
            // On a server error the body's own error text is read for the log only. The callback
            // still gets the text from ApprovalDefine.getErrorMessage.
            String errMsg = msg.bytes_error_msg.get().toStringUtf8();
            ApprovalUtil.log(TAG, 0,
                    "handleSetRead retCode[" + retCode + "],errMsg[" + errMsg + "]");
            if (QLog.isColorLevel() && TextUtils.isEmpty(retMsg)) {
                ApprovalUtil.log(TAG, 2, "RecallWorkflowRsp retMsg is Null");
            }
        }
        callback.onResult(retCode, retMsg);
    }

    /**
     * Sends a reminder for one approval, identified by its entity's strServerId. strServerId must
     * not be null, and it is encoded with String.getBytes() as in requestGetApprovalById.
     */
    public void requestHasten(IApproval<?> approve, AppProtoCallBack.ProtoResultCallBack callback) {
        Approval app = (Approval) approve;
        oidb_0x4d4.ReqBody body = new oidb_0x4d4.ReqBody();
        body.msg_appid.setHasFlag(true);
        body.msg_appid.uint32_type.set(3);
        body.msg_appid.uint64_appid.set(1800000001L);

        oidb_0x4d4.HastenWorkflowReq req = new oidb_0x4d4.HastenWorkflowReq();
        req.bytes_workflow_id.set(ByteStringMicro.copyFrom(app.entity.strServerId.getBytes()));
        body.msg_hasten_workflow_req.set(req);

        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        pkg.uint32_command.set(1236);
        pkg.uint32_service_type.set(SERVICE_TYPE_HASTEN);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));

        ToServiceMsg toServiceMsg = DingdongMSFService
                .createToServiceMsg("OidbSvc.0x4d4", true);
        toServiceMsg.putWupBuffer(pkg.toByteArray());
        long contentId = AppProtoUtils.generateSessionId();
        callbackMap.put(contentId, callback);
        toServiceMsg.addAttribute(CALLBACK_SEQ_KEY, contentId);
        toServiceMsg.addAttribute(CONTENT_ID_KEY, approve.getSessionId());
        DingdongMSFService.sendServiceMsg(toServiceMsg, this);
    }

}
