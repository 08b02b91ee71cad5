/*
 * Sends schedule operations to the server over the OidbSvc.0x592 command and turns the replies
 * into ScheduleFeedsData objects and Callback results. Each public request method fills one
 * sub-request inside a ReqBody from buildReqBody. sendRequest then wraps it in an OIDBSSOPkg whose
 * service type picks the operation, stores the callback under a new sequence number, and sends it
 * with a ScheduleSsoResponseHandler built around this manager. That handler reaches the private
 * callbackMap and handleResponse through two static bridges; handleResponse switches on the
 * service type and reports through Callback.onResult. buildWorkflow and toFeedsDataFromWorkflow
 * convert between ScheduleFeedsData and the Workflow message, and onDisable resets the counter and
 * pending callbacks.
 */
package com.sydatra.business.Schedule.proto;

import android.os.Bundle;
import android.text.TextUtils;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongMSFService;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.data.ScheduleFeedsData.ConcernUinInfo;
import com.sydatra.manager.DingdongBaseManager;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;
import com.trunk.Qworkflow.Qworkflow.ContentElement;
import com.trunk.Qworkflow.Qworkflow.Observer;
import com.trunk.Qworkflow.Qworkflow.Text;
import com.trunk.Qworkflow.Qworkflow.Workflow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tencent.im.oidb.cmd0x592.oidb_0x592.AddScheduleReq;
import tencent.im.oidb.cmd0x592.oidb_0x592.AddScheduleRsp;
import tencent.im.oidb.cmd0x592.oidb_0x592.DeleteMyScheduleReq;
import tencent.im.oidb.cmd0x592.oidb_0x592.DeleteMyScheduleRsp;
import tencent.im.oidb.cmd0x592.oidb_0x592.GetOnceScheduleListReq;
import tencent.im.oidb.cmd0x592.oidb_0x592.GetOnceScheduleListRsp;
import tencent.im.oidb.cmd0x592.oidb_0x592.GetRepeatedScheduleListReq;
import tencent.im.oidb.cmd0x592.oidb_0x592.GetRepeatedScheduleListRsp;
import tencent.im.oidb.cmd0x592.oidb_0x592.GetScheduleByIDReq;
import tencent.im.oidb.cmd0x592.oidb_0x592.GetScheduleByIDRsp;
import tencent.im.oidb.cmd0x592.oidb_0x592.GetScheduleResult;
import tencent.im.oidb.cmd0x592.oidb_0x592.ModifyUnreadCntReq;
import tencent.im.oidb.cmd0x592.oidb_0x592.ModifyUnreadCntRsp;
import tencent.im.oidb.cmd0x592.oidb_0x592.RecallScheduleReq;
import tencent.im.oidb.cmd0x592.oidb_0x592.RecallScheduleRsp;
import tencent.im.oidb.cmd0x592.oidb_0x592.ReqBody;
import tencent.im.oidb.cmd0x592.oidb_0x592.RspBody;
import tencent.im.oidb.cmd0x592.oidb_0x592.SetAllReadedTimeReq;
import tencent.im.oidb.cmd0x592.oidb_0x592.SetAllReadedTimeRsp;
import tencent.im.oidb.cmd0x592.oidb_0x592.ShareScheduleReq;
import tencent.im.oidb.cmd0x592.oidb_0x592.ShareScheduleResult;
import tencent.im.oidb.cmd0x592.oidb_0x592.ShareScheduleRsp;
import tencent.im.oidb.cmd0x592.oidb_0x592.UpdateScheduleContentReq;
import tencent.im.oidb.cmd0x592.oidb_0x592.UpdateScheduleContentRsp;
import tencent.im.oidb.oidb_sso.OIDBSSOPkg;

import unnamed.ScheduleSsoResponseHandler;

/**
 * Keeps per-instance request state: the sequence counter and the map from sequence number to
 * callback. onDisable resets both, and the shared request body comes from buildReqBody on each
 * call.
 */
public class ScheduleProtoManager extends DingdongBaseManager {
    private static final String LOG_TAG = "ScheduleProtoManager";

    /**
     * Public action codes for callers. The service types this class actually sends and matches are
     * the private CODE_* values at the end, and handleResponse reports every result with action
     * 1000, or 1001 when the body cannot be decoded.
     */
    public static final int UNSET_TYPE = 0;
    public static final int CREATE_SCHEDULE_ACTION = 41;
    public static final int GET_ONCE_LIST_ACTION = 42;
    public static final int GET_SCHEDULE_BY_ID_ACTION = 43;
    public static final int GET_REPEATED_LIST_ACTION = 44;
    public static final int UPDATE_CONTENT_ACTION = 45;
    public static final int DELETE_SCHEDULE_ACTION = 46;
    public static final int RECALL_SCHEDULE_ACTION = 47;
    public static final int SET_READ_TIME_ACTION = 48;
    public static final int MODIFY_UNREAD_CNT_ACTION = 49;
    public static final int ACTION_50 = 50;
    public static final int ACTION_51 = 51;
    public static final int ACTION_52 = 52;
    public static final int ACTION_53 = 53;

    /**
     * Attribute keys under which sendRequest stores the sequence number and the extra string
     * argument on each outgoing message.
     */
    private static final String REQ_SEQ_KEY = "_req_seq_";
    private static final String REQ_FEED_KEY = "_req_feed_";

    /**
     * Main type set on every full workflow; summary workflows built with isSummary true leave it
     * unset.
     */
    private static final int MAIN_TYPE_REPEAT = 100;

    /**
     * Starts at 1 and grows by one per request. onDisable puts it back to 1, so numbers repeat
     * across enable cycles: the first request after re-enabling gets 1 again.
     */
    private long nextReqSeq = 1;
    /**
     * Keyed by request sequence number. The values are weak references, so a pending request does
     * not keep its callback alive; if the callback has been collected, get() on the reference
     * returns null.
     */
    private final HashMap<Long, WeakReference<Callback>> callbackMap = new HashMap<>();

    /**
     * Passed to every sendServiceMsg call; it is constructed with this manager, so replies are
     * tied to this instance's callbackMap.
     */
    private DingdongMSFService.MsgCallback msgCallback = new ScheduleSsoResponseHandler(this);

    /**
     * Gives the response handler access to the private map. It returns the live map itself, so
     * changes made through it affect this manager.
     */
    public static HashMap getCallbackMap(ScheduleProtoManager manager) {
        return manager.callbackMap;
    }

    /**
     * Static bridge into the private handleResponse. handleResponse calls cb on the decode-failure
     * path and in every known case, so cb must not be null there.
     */
    public static void dispatchResponse(ScheduleProtoManager manager, long reqSeq, String feedId,
            Callback cb, OIDBSSOPkg pkg) {
        manager.handleResponse(reqSeq, feedId, cb, pkg);
    }

    /**
     * action is 1000 for a decoded reply and 1001 when decoding fails. retCode is 0 on success and
     * -1 when the sub-response reads as null or decoding failed. retMsg is the server's error text
     * or null, and result holds operation-specific values in the order handleResponse passes them.
     */
    public interface Callback {
        void onResult(int action, int retCode, String retMsg, Object... result);
    }

    public ScheduleProtoManager(DingdongAppInterface mApp) {
        super(mApp);
    }

    /**
     * Only sets the enabled flag, and only on the first call after being disabled; the args bundle
     * is not read.
     */
    @Override
    public void onEnable(Bundle args) {
        if (!enabled) {
            enabled = true;

        }
    }

    /**
     * Resets the counter to 1 and drops every stored callback, so replies that arrive afterwards
     * find no callback for their sequence number.
     */
    @Override
    public void onDisable() {
        if (enabled) {
            nextReqSeq = 1;
            callbackMap.clear();
            enabled = false;
        }
    }

    /**
     * Post-increment: returns the current value and then advances it, so the first call returns 1
     * and the next returns 2.
     */
    private long nextRequestSeq() {
        return nextReqSeq++;
    }


    /**
     * Tags written into a ContentElement's bytes_userdef to say what its text holds. Only the loc
     * and mark tags are read back by toFeedsDataFromWorkflow; title and summary are only written.
     */
    private static final String MARK_KEY = "mark";
    private static final String LOC_KEY = "loc";
    private static final String TITLE_KEY = "title";
    private static final String SUMMARY_KEY = "summary";

    /**
     * Decodes the RspBody from the package, reads the sub-response that matches the service type,
     * logs success or failure, and calls cb once with action 1000, the result code, the error text
     * and the operation's values.
     */
    private void handleResponse(long reqSeq, String feedId, Callback cb, OIDBSSOPkg pkg) {
        // The service type echoes the action value sendRequest put into the outgoing package, so
        // it names the operation this reply belongs to.
        int serviceType = pkg.uint32_service_type.get();

        RspBody rspBody = new RspBody();
        try {
            // On a decode failure the callback gets action 1001, retCode -1 and the exception text
            // as retMsg, with no result values, and no case below runs.
            rspBody.mergeFrom(pkg.bytes_bodybuffer.get().toByteArray());
        } catch (InvalidProtocolBufferMicroException e) {
            String errInfo = "reqSeq[" + reqSeq + "]0x592." + serviceType
                    + " decode pkg error -> " + e.toString();
            QLog.e(LOG_TAG, 1, errInfo);
            cb.onResult(1001, -1, errInfo);
            return;
        }

        // The case labels are the same CODE_* constants each request method passes to sendRequest
        // as its action.
        switch (serviceType) {
            case CODE_ONE:
                AddScheduleRsp addScheduleRsp = rspBody.msg_add_schedule_rsp.get();
                // A null sub-response becomes -1, which sends control to the else branch; the null
                // check there keeps that branch from dereferencing it.
                int addScheduleRetCode = addScheduleRsp == null ? -1 :
                        addScheduleRsp.uint32_result.get();
                String addScheduleRetMsg = null;
                String scheduleId = null;

                // A retCode of 0 can only come from a present response, because the null case was
                // mapped to -1, so the dereference here runs on a non-null object.
                if (addScheduleRetCode == 0) {
                    if (addScheduleRsp.bytes_workflow_id.has()) {
                        scheduleId = addScheduleRsp.bytes_workflow_id.get().toStringUtf8();
                    }
                    if (QLog.isColorLevel()) {
                        QLog.i(LOG_TAG, 2,
                                "reqSeq[" + reqSeq + "]0x592.CREATE rsp success, workflow id is ["
                                        + scheduleId + "].");
                    }
                } else {
                    if (addScheduleRsp != null && addScheduleRsp.bytes_error_msg.has()) {
                        addScheduleRetMsg = addScheduleRsp.bytes_error_msg.get().toStringUtf8();
                    }
                    QLog.e(LOG_TAG, 1, "reqSeq[" + reqSeq + "]0x592.CREATE rsp error retCode:"
                            + addScheduleRetCode + ",retMsg:" + addScheduleRetMsg);
                }
                // Result layout: the new workflow id, or null when the call failed or the server
                // sent no id, then the id the added data had before (echoed, see addSchedule).
                cb.onResult(1000, addScheduleRetCode, addScheduleRetMsg,
                        scheduleId, feedId);
                break;

            case CODE_TWO:
                // Result layout: direction, end time, then the list. On failure the list is empty
                // rather than null, and direction and end time stay 0.
                GetOnceScheduleListRsp getOnceScheduleListRsp =
                        rspBody.msg_get_once_schedule_list_rsp.get();
                int getOnceScheduleListRetCode;
                List<ScheduleFeedsData> feedsList = new ArrayList<>();
                long getOnceScheduleListEndTime = 0;
                int getOnceScheduleListDirection = 0;
                String getOnceScheduleListRetMsg;
                if (getOnceScheduleListRsp == null) {
                    getOnceScheduleListRetCode = -1;
                    getOnceScheduleListRetMsg = null;
                } else {
                    getOnceScheduleListRetCode = getOnceScheduleListRsp.uint32_result.get();
                    getOnceScheduleListRetMsg = null;
                }

                // The null check above already gave a missing response -1, so this branch only
                // runs on a present one.
                if (getOnceScheduleListRetCode == 0) {
                    if (QLog.isColorLevel()) {
                        QLog.i(LOG_TAG, 2,
                                "reqSeq[" + reqSeq + "]0x592.FETCH_REPEAT_LIST rsp success.]");
                    }

                    // Direction and end time are read only on success; on failure both keep their
                    // initial value of 0.
                    getOnceScheduleListDirection =
                            getOnceScheduleListRsp.uint32_get_direction.get();
                    getOnceScheduleListEndTime = getOnceScheduleListRsp.uint64_end_time.get();
                    if (getOnceScheduleListRsp.rpt_msg_result_list.has()) {
                        List<GetScheduleResult> getScheduleResultList =
                                getOnceScheduleListRsp.rpt_msg_result_list.get();
                        // Items are converted in the order the server sent them;
                        // toFeedsDataFromResult also stores each item's own result code in
                        // specialFlag.
                        for (GetScheduleResult result : getScheduleResultList) {
                            feedsList.add(toFeedsDataFromResult(result));
                        }
                    }
                } else {
                    if (getOnceScheduleListRsp != null
                            && getOnceScheduleListRsp.bytes_error_msg.has()) {
                        getOnceScheduleListRetMsg =
                                getOnceScheduleListRsp.bytes_error_msg.get().toStringUtf8();
                    }
                    QLog.e(LOG_TAG, 1, "reqSeq[" + reqSeq + "]0x592.FETCH_DETAIL rsp error"
                            + " retCode:" + getOnceScheduleListRetCode + ",retMsg:"
                            + getOnceScheduleListRetMsg);
                }

                cb.onResult(1000, getOnceScheduleListRetCode,
                        getOnceScheduleListRetMsg,
                        getOnceScheduleListDirection,
                        getOnceScheduleListEndTime,
                        feedsList);
                break;

            case CODE_THREE:
                // Result layout: one ScheduleFeedsData, or null when the call failed.
                GetScheduleByIDRsp getScheduleByIdRsp =
                        rspBody.msg_get_schedule_by_id_rsp.get();
                int getScheduleByIdRetCode;
                String getScheduleByIdRetMsg;
                ScheduleFeedsData feedsData = null;
                if (getScheduleByIdRsp == null) {
                    getScheduleByIdRetCode = -1;
                    getScheduleByIdRetMsg = null;
                } else {
                    getScheduleByIdRetCode = getScheduleByIdRsp.uint32_result.get();
                    getScheduleByIdRetMsg = null;
                }

                if (getScheduleByIdRetCode == 0) {
                    if (QLog.isColorLevel()) {
                        QLog.i(LOG_TAG, 2,
                                "reqSeq[" + reqSeq + "]0x592.FETCH_DETAIL rsp success.]");
                    }

                    // If the result carries no schedule, the converter still returns an empty
                    // ScheduleFeedsData with only specialFlag set.
                    feedsData = toFeedsDataFromResult(getScheduleByIdRsp.msg_schedule_result.get());
                } else {
                    if (getScheduleByIdRsp != null && getScheduleByIdRsp.bytes_error_msg.has()) {
                        getScheduleByIdRetMsg =
                                getScheduleByIdRsp.bytes_error_msg.get().toStringUtf8();
                    }
                    QLog.e(LOG_TAG, 1, "reqSeq[" + reqSeq + "]0x592.FETCH_DETAIL rsp error"
                            + " retCode:" + getScheduleByIdRetCode + ",retMsg:"
                            + getScheduleByIdRetMsg);
                }

                cb.onResult(1000, getScheduleByIdRetCode,
                        getScheduleByIdRetMsg, feedsData);
                break;

            case CODE_FOUR:
                // Result layout: the next modification time, then the list; on failure the time is
                // 0 and the list is empty.
                GetRepeatedScheduleListRsp getRepeatedScheduleListRsp =
                        rspBody.msg_get_repeated_schedule_list_rsp.get();
                int getRepeatedScheduleListRetCode;
                List<ScheduleFeedsData> feedsList2 = new ArrayList<>();
                long nextModTime = 0;
                String getRepeatedScheduleListRetMsg;
                if (getRepeatedScheduleListRsp == null) {
                    getRepeatedScheduleListRetCode = -1;
                    getRepeatedScheduleListRetMsg = null;
                } else {
                    getRepeatedScheduleListRetCode =
                            getRepeatedScheduleListRsp.uint32_result.get();
                    getRepeatedScheduleListRetMsg = null;
                }

                if (getRepeatedScheduleListRetCode == 0) {
                    if (QLog.isColorLevel()) {
                        QLog.i(LOG_TAG, 2,
                                "reqSeq[" + reqSeq + "]0x592.FETCH_REPEAT_LIST rsp success.]");
                    }

                    // Read from the reply only on success, so a failed call reports 0.
                    nextModTime = getRepeatedScheduleListRsp.uint64_next_modtime.get();
                    if (getRepeatedScheduleListRsp.rpt_msg_schedule_list.has()) {
                        List<GetScheduleResult> getScheduleResultList =
                                getRepeatedScheduleListRsp.rpt_msg_schedule_list.get();
                        for (GetScheduleResult result : getScheduleResultList) {
                            feedsList2.add(toFeedsDataFromResult(result));
                        }
                    }
                } else {
                    if (getRepeatedScheduleListRsp != null
                            && getRepeatedScheduleListRsp.bytes_error_msg.has()) {
                        getRepeatedScheduleListRetMsg =
                                getRepeatedScheduleListRsp.bytes_error_msg.get().toStringUtf8();
                    }
                    QLog.e(LOG_TAG, 1, "reqSeq[" + reqSeq + "]0x592.FETCH_DETAIL rsp error"
                            + " retCode:" + getRepeatedScheduleListRetCode + ",retMsg:"
                            + getRepeatedScheduleListRetMsg);
                }

                cb.onResult(1000, getRepeatedScheduleListRetCode,
                        getRepeatedScheduleListRetMsg,
                        nextModTime,
                        feedsList2);
                break;

            case CODE_FIVE:
                // Result layout: only the code and message, with no extra values.
                UpdateScheduleContentRsp updateScheduleContentRsp =
                        rspBody.msg_update_schedule_content_rsp.get();
                int updateScheduleContentRetCode = updateScheduleContentRsp == null ? -1
                        : updateScheduleContentRsp.uint32_result.get();

                String updateScheduleContentRetMsg = null;

                if (updateScheduleContentRetCode == 0) {
                    if (QLog.isColorLevel()) {
                        QLog.i(LOG_TAG, 2,
                                "reqSeq[" + reqSeq + "]0x592.UPDATE rsp success.");
                    }
                } else {
                    if (updateScheduleContentRsp != null
                            && updateScheduleContentRsp.bytes_error_msg.has()) {
                        updateScheduleContentRetMsg =
                                updateScheduleContentRsp.bytes_error_msg.get().toStringUtf8();
                    }
                    QLog.e(LOG_TAG, 1, "reqSeq[" + reqSeq + "]0x592.UPDATE rsp error retCode:"
                            + updateScheduleContentRetCode + ",retMsg:"
                            + updateScheduleContentRetMsg);
                }
                cb.onResult(1000, updateScheduleContentRetCode,
                        updateScheduleContentRetMsg);
                break;

            case CODE_SIX:
                // Result layout: the feedId string handed in, which for a delete is the schedule
                // id that deleteMySchedule stored under REQ_FEED_KEY.
                DeleteMyScheduleRsp deleteMyScheduleRsp = rspBody.msg_delete_my_schedule_rsp.get();
                int deleteMyScheduleRetCode = deleteMyScheduleRsp == null ? -1
                        : deleteMyScheduleRsp.uint32_result.get();
                String deleteMyScheduleRetMsg = null;
                if (deleteMyScheduleRetCode == 0) {
                    if (QLog.isColorLevel()) {
                        QLog.i(LOG_TAG, 2,
                                "reqSeq[" + reqSeq + "]0x592.DELETE rsp success.]");
                    }
                } else {
                    if (deleteMyScheduleRsp != null && deleteMyScheduleRsp.bytes_error_msg.has()) {
                        deleteMyScheduleRetMsg =
                                deleteMyScheduleRsp.bytes_error_msg.get().toStringUtf8();
                    }
                    QLog.e(LOG_TAG, 1, "reqSeq[" + reqSeq + "]0x592.DELETE rsp error retCode:"
                            + deleteMyScheduleRetCode + ",retMsg:" + deleteMyScheduleRetMsg);
                }
                cb.onResult(1000, deleteMyScheduleRetCode,
                        deleteMyScheduleRetMsg, feedId);
                break;

            case CODE_SEVEN:
                // Result layout matches delete: the echoed feedId, which recallSchedule set to the
                // schedule id.
                RecallScheduleRsp recallScheduleRsp = rspBody.msg_recall_schedule_rsp.get();
                int recallScheduleRetCode = recallScheduleRsp == null ? -1
                        : recallScheduleRsp.uint32_result.get();
                String recallScheduleRetMsg = null;

                if (recallScheduleRetCode == 0) {
                    if (QLog.isColorLevel()) {
                        QLog.i(LOG_TAG, 2,
                                "reqSeq[" + reqSeq + "]0x592.RECALL rsp success.]");
                    }
                } else {
                    if (recallScheduleRsp != null && recallScheduleRsp.bytes_error_msg.has()) {
                        recallScheduleRetMsg =
                                recallScheduleRsp.bytes_error_msg.get().toStringUtf8();
                    }
                    QLog.e(LOG_TAG, 1, "reqSeq[" + reqSeq + "]0x592.RECALL rsp error retCode:"
                            + recallScheduleRetCode + ",retMsg:" + recallScheduleRetMsg);
                }
                cb.onResult(1000, recallScheduleRetCode, recallScheduleRetMsg,
                        feedId);
                break;

            case CODE_TEN:
                // Result layout: only the code and message.
                SetAllReadedTimeRsp setAllReadedTimeRsp = rspBody.msg_set_all_readed_time_rsp.get();
                int setAllReadedTimeRetCode = setAllReadedTimeRsp == null ? -1
                        : setAllReadedTimeRsp.uint32_result.get();
                String setAllReadedTimeRetMsg = null;
                if (setAllReadedTimeRetCode == 0) {
                    if (QLog.isColorLevel()) {
                        QLog.i(LOG_TAG, 2,
                                "reqSeq[" + reqSeq + "]0x592.SET_LIST_READ_TIME rsp success.]");
                    }
                } else {
                    if (setAllReadedTimeRsp != null && setAllReadedTimeRsp.bytes_error_msg.has()) {
                        setAllReadedTimeRetMsg =
                                setAllReadedTimeRsp.bytes_error_msg.get().toStringUtf8();
                    }
                    QLog.e(LOG_TAG, 1, "reqSeq[" + reqSeq + "]0x592.SET_LIST_READ_TIME rsp error"
                            + " retCode:" + setAllReadedTimeRetCode + ",retMsg:"
                            + setAllReadedTimeRetMsg);
                }

                cb.onResult(1000, setAllReadedTimeRetCode, setAllReadedTimeRetMsg);
                break;

            case CODE_ELEVEN:
                // Result layout: only the code and message.
                ModifyUnreadCntRsp modifyUnreadCntRsp = rspBody.msg_modify_unread_cnt_rsp.get();
                int modifyUnreadCntRetCode = modifyUnreadCntRsp == null ? -1 :
                        modifyUnreadCntRsp.uint32_result.get();
                String modifyUnreadCntRetMsg = null;
                if (modifyUnreadCntRetCode == 0) {
                    if(QLog.isColorLevel()) {
                        QLog.i(LOG_TAG, 2,
                                "reqSeq[" + reqSeq + "]0x592.SET_COUNT_IN_OFFICE_CENTER rsp success.]");
                    }
                }else{
                    if (modifyUnreadCntRsp != null && modifyUnreadCntRsp.bytes_error_msg.has()) {
                        modifyUnreadCntRetMsg = modifyUnreadCntRsp.bytes_error_msg.get().toStringUtf8();
                    }
                    QLog.e(LOG_TAG, 1, "reqSeq[" + reqSeq + "]0x592.SET_COUNT_IN_OFFICE_CENTER rsp error"
                            + " retCode:" + modifyUnreadCntRetCode + ",retMsg:"
                            + modifyUnreadCntRetMsg);
                }

                cb.onResult(1000, modifyUnreadCntRetCode, modifyUnreadCntRetMsg);

                break;
            case CODE_TWELVE:
                // On failure failedList stays empty, so the callback always receives a list and
                // never null.
                ShareScheduleRsp shareScheduleRsp = rspBody.msg_share_schedule_rsp.get();
                int shareScheduleRetCode = shareScheduleRsp == null ? -1
                        : shareScheduleRsp.uint32_result.get();
                String shareScheduleRetMsg = null;
                List<ShareScheduleResult> failedList = new ArrayList<>();
                if (shareScheduleRetCode == 0) {
                    // Reached only with a present response, because a null one gave -1. addAll
                    // copies the entries into a new ArrayList handed to the callback.
                    failedList.addAll(shareScheduleRsp.rpt_msg_failed_list.get());
                } else {
                    if (shareScheduleRsp != null && shareScheduleRsp.bytes_error_msg.has()) {
                        shareScheduleRetMsg = shareScheduleRsp.bytes_error_msg.get().toStringUtf8();
                    }
                    QLog.e(LOG_TAG, 1, "reqSeq[" + reqSeq + "]0x592.SHARE rsp error retCode:"
                            + shareScheduleRetCode + ",retMsg:" + shareScheduleRetMsg);
                }
                // Result layout: the results of the schedules that could not be shared.
                cb.onResult(1000, shareScheduleRetCode, shareScheduleRetMsg, failedList);
                break;
            // An unknown service type is only logged; the callback is not invoked for it.
            default:
                QLog.e(LOG_TAG, 1,
                        "reqSeq[" + reqSeq + "]0x592." + serviceType + " rsp did not handled!");
                break;
        }
    }

    /**
     * A result without a schedule is converted from null, giving a blank ScheduleFeedsData;
     * specialFlag is set from the item's result code either way.
     */
    private ScheduleFeedsData toFeedsDataFromResult(GetScheduleResult result) {
        Workflow workflow = result.msg_schedule.has() ? result.msg_schedule.get() : null;
        ScheduleFeedsData rlt = toFeedsDataFromWorkflow(workflow);
        rlt.specialFlag = result.uint32_result.get();
        return rlt;
    }

    /**
     * Reads only the fields that are present, so anything the server left out keeps
     * ScheduleFeedsData's default. Returns a new object even for a null workflow.
     */
    private ScheduleFeedsData toFeedsDataFromWorkflow(Workflow workflow) {
        ScheduleFeedsData rlt = new ScheduleFeedsData();

        if (workflow != null) {
            if (workflow.bytes_workflow_id.has()) {
                rlt.feedId = workflow.bytes_workflow_id.get().toStringUtf8();
            }
            if (workflow.uint64_author_uin.has()) {
                // The numeric author uin is stored as its decimal string.
                rlt.fromUin = Long.toString(workflow.uint64_author_uin.get());
            }
            if (workflow.msg_workflow_content.has()) {
                if (workflow.msg_workflow_content.bytes_title.has()) {
                    rlt.title = workflow.msg_workflow_content.bytes_title.get().toStringUtf8();
                }
                if (workflow.msg_workflow_content.rpt_content_list.has()) {
                    for (ContentElement element : workflow.msg_workflow_content.rpt_content_list
                            .get()) {
                        // Only elements that have a tag and whose first text has content are read.
                        // Here the variable named key holds that text and value holds the tag.
                        if (element.bytes_userdef.has() && element.rpt_text_list.has()
                                && element.rpt_text_list.get(0).bytes_content.has()) {
                            String key = element.rpt_text_list.get(0).bytes_content.get()
                                    .toStringUtf8();
                            String value = element.bytes_userdef.get().toStringUtf8();
                            // Only the loc and mark tags are mapped; title and summary elements
                            // are ignored, since the title comes from bytes_title. A later element
                            // with the same tag overwrites an earlier one.
                            if (LOC_KEY.equals(value)) {
                                rlt.place = key;
                            } else if (MARK_KEY.equals(value)) {
                                rlt.mark = key;
                            }
                        }
                    }
                }
            }
            if (workflow.rpt_msg_observers.has()) {
                for (Observer observer : workflow.rpt_msg_observers.get()) {
                    // Observers without a source are skipped. The uin and the source code are
                    // turned into decimal strings, and the source code goes into remark.
                    if (observer.msg_observer_source.has()) {
                        ConcernUinInfo concernUinInfo = new ConcernUinInfo();
                        concernUinInfo.uin = String.valueOf(observer.uint64_uin.get());
                        concernUinInfo.remark =
                                String.valueOf(observer.msg_observer_source.uint64_source_code.get());
                        // Source types 1 to 3 are copied as they are; any other value leaves type
                        // untouched.
                        switch (observer.msg_observer_source.enum_source_type.get()) {
                            case 1:
                                concernUinInfo.type = 1;
                                break;
                            case 2:
                                concernUinInfo.type = 2;
                                break;
                            case 3:
                                concernUinInfo.type = 3;
                                break;
                        }
                        rlt.concernUinList.add(concernUinInfo);

                    }

                }
            }

            // With the remind flag at 0 the type is 0. Otherwise the type is mapped from the
            // offset by ScheduleHelper.getRemindTypeCode, which pairs with the
            // getRemindOffsetSeconds call used in buildWorkflow.
            if (workflow.msg_remind_timer.has()) {
                rlt.beginTime = workflow.msg_remind_timer.uint64_start_time.get();
                rlt.endTime = workflow.msg_remind_timer.uint64_end_time.get();
                if (workflow.msg_remind_timer.uint32_remind_flag.get() == 0) {
                    rlt.remindType = 0;
                } else {
                    workflow.msg_remind_timer.enum_remind_offset_type.get();
                    rlt.remindType = ScheduleHelper
                            .getRemindTypeCode(workflow.msg_remind_timer.uint32_remind_offset.get
                                    ());
                }
            }

        }
        return rlt;
    }

    /**
     * With isSummary false it builds the full message: main and sub type, id, push text, title
     * field and observers. With isSummary true it keeps only the place, mark and title elements,
     * shortened, plus the remind timer. Both modes add the elements in the same order: place,
     * mark, then title.
     */
    private Workflow buildWorkflow(ScheduleFeedsData data, boolean isSummary) {
        final Workflow workflow = new Workflow();
        // Marks the content block as present even when no element ends up being added to it.
        workflow.msg_workflow_content.setHasFlag(true);

        if (!isSummary) {
            workflow.uint32_main_type.set(MAIN_TYPE_REPEAT);
            // repeatType above 1 gives sub type 0, and 0 or 1 gives sub type 1. For example,
            // repeatType 2 sends sub type 0.
            workflow.uint32_sub_type.set(
                    data.repeatType > CODE_ONE ? CODE_ZERO: CODE_ONE);
            // The id is sent only when the data has one, so a schedule without an id goes out with
            // no workflow id.
            if (!TextUtils.isEmpty(data.feedId)) {
                workflow.bytes_workflow_id.set(ByteStringMicro.copyFrom(data.feedId.getBytes()));
            }
            String title = data.title;
            final Text textMsg = new Text();
            textMsg.enum_type.set(0);
            // Full mode needs a non-null title, because getBytes is called on it unchecked here
            // and again for bytes_title. Android's default charset is UTF-8, which matches the
            // toStringUtf8 used on the read side.
            textMsg.bytes_content.set(ByteStringMicro.copyFrom(title.getBytes()), true);
            workflow.msg_online_push_content.set(textMsg, true);

            workflow.msg_workflow_content.bytes_title
                    .set(ByteStringMicro.copyFrom(data.title.getBytes()), true);
            if (data.concernUinList != null && !data.concernUinList.isEmpty()) {
                for (ConcernUinInfo info : data.concernUinList) {
                    Observer observer = new Observer();
                    // Both uin and remark are parsed as decimal longs, so they must be numeric;
                    // Long.valueOf throws NumberFormatException otherwise. Unlike shareSchedule,
                    // an empty remark is not skipped here.
                    observer.uint64_uin.set(Long.valueOf(info.uin));
                    observer.msg_observer_source.setHasFlag(true);
                    // Types 1 and 2 are sent as they are, and any other value is sent as 3.
                    switch (info.type) {
                        case 1:
                            observer.msg_observer_source.enum_source_type.set(1);
                            break;
                        case 2:
                            observer.msg_observer_source.enum_source_type.set(2);
                            break;
                        default:
                            observer.msg_observer_source.enum_source_type.set(3);
                            break;
                    }
                    observer.msg_observer_source.uint64_source_code.set(Long.valueOf(info.remark));
                    workflow.rpt_msg_observers.add(observer);
                }
            }
        }

        if (!TextUtils.isEmpty(data.place)) {
            final ContentElement element = new ContentElement();
            element.bytes_userdef.set(ByteStringMicro.copyFrom(LOC_KEY.getBytes()), true);
            final Text textMsg = new Text();
            textMsg.enum_type.set(0);

            String place = data.place;
            // In summary mode a place longer than 16 characters is cut to its first 14 plus "...".
            // A 20-character place becomes 17 characters.
            if (isSummary && place.length() > 16) {
                place = place.substring(0, 14) + "...";
            }
            textMsg.bytes_content.set(ByteStringMicro.copyFrom(place.getBytes()), true);
            element.rpt_text_list.add(textMsg);
            workflow.msg_workflow_content.rpt_content_list.add(element);
        }

        if (!TextUtils.isEmpty(data.mark)) {
            final ContentElement element = new ContentElement();
            element.bytes_userdef.set(ByteStringMicro.copyFrom(MARK_KEY.getBytes()), true);
            final Text textMsg = new Text();
            textMsg.enum_type.set(0);

            String mark = data.mark;
            // In summary mode a mark longer than 40 characters becomes its first 38 plus "...",
            // giving 41 characters.
            if (isSummary && mark.length() > 40) {
                mark = mark.substring(0, 38) + "...";
            }

            textMsg.bytes_content.set(ByteStringMicro.copyFrom(mark.getBytes()), true);
            element.rpt_text_list.add(textMsg);
            workflow.msg_workflow_content.rpt_content_list.add(element);
        }

        if (!TextUtils.isEmpty(data.title)) {
            final ContentElement element = new ContentElement();
            element.bytes_userdef.set(ByteStringMicro.copyFrom(TITLE_KEY.getBytes()), true);
            final Text textMsg = new Text();
            textMsg.enum_type.set(0);

            String title = data.title;
            // In summary mode a title longer than 20 characters becomes its first 17 plus "...",
            // exactly 20 characters. In full mode the title appears both in this element and in
            // bytes_title.
            if (isSummary && title.length() > 20) {
                title = title.substring(0, 17) + "...";
            }

            textMsg.bytes_content.set(ByteStringMicro.copyFrom(title.getBytes()), true);
            element.rpt_text_list.add(textMsg);
            workflow.msg_workflow_content.rpt_content_list.add(element);
        }

        // The remind timer is written in both modes. The flag is 0 only when remindType is 0, the
        // offset comes from ScheduleHelper.getRemindOffsetSeconds, the offset type is fixed at 1,
        // and the repeat type is sent unchanged.
        workflow.msg_remind_timer.setHasFlag(true);
        workflow.msg_remind_timer.uint64_start_time.set(data.beginTime);
        workflow.msg_remind_timer.uint64_end_time.set(data.endTime);
        workflow.msg_remind_timer.uint32_remind_flag
                .set(data.remindType == 0 ? CODE_ZERO : CODE_ONE);
        workflow.msg_remind_timer.uint32_remind_offset
                .set(ScheduleHelper.getRemindOffsetSeconds(data.remindType));
        workflow.msg_remind_timer.enum_remind_offset_type.set(1);

        workflow.msg_remind_timer.enum_repeat_type.set(data.repeatType);

        return workflow;
    }

    /**
     * Builds the full workflow and then a second one in summary mode. It serializes the summary
     * and appends its bytes as a type-3 text inside an element tagged summary. The embedded
     * summary has no id, observers, title field or main type.
     */
    private Workflow buildWorkflowWithSummary(ScheduleFeedsData data) {
        Workflow mainBody = buildWorkflow(data, false);
        ContentElement element = new ContentElement();
        element.bytes_userdef.set(ByteStringMicro.copyFrom(SUMMARY_KEY.getBytes()), true);
        Text summaryContent = new Text();
        summaryContent.enum_type.set(3);
        summaryContent.bytes_content.set(
                ByteStringMicro.copyFrom(buildWorkflow(data, true).toByteArray()), true);
        element.rpt_text_list.add(summaryContent);
        mainBody.msg_workflow_content.rpt_content_list.add(element);
        return mainBody;
    }

    /**
     * Wraps body in an OIDBSSOPkg with the command number and service type, and sends it under
     * cmd. The sequence number goes into callbackMap and into the message as REQ_SEQ_KEY. arg goes
     * in as REQ_FEED_KEY: add passes the data's own id (a copied phone-calendar entry's), delete
     * and recall pass the schedule id, the other operations an empty string. Replies are handed to
     * msgCallback.
     */
    private void sendRequest(String cmd, int cmdNo, int action, MessageMicro<?> body,
            Callback callback, String arg) {
        // The service type carries the action, which handleResponse later reads back to choose its
        // case.
        OIDBSSOPkg pkg = new OIDBSSOPkg();
        pkg.uint32_command.set(cmdNo);
        pkg.uint32_service_type.set(action);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));

        ToServiceMsg msg = DingdongMSFService.createToServiceMsg(cmd, true);
        msg.putWupBuffer(pkg.toByteArray());
        // Boxed to match the map's key type. The callback is stored before sending, so the entry
        // exists before any reply can arrive.
        Long reqSeq = nextRequestSeq();
        callbackMap.put(reqSeq, new WeakReference<>(callback));
        msg.addAttribute(REQ_SEQ_KEY, reqSeq);
        msg.addAttribute(REQ_FEED_KEY, arg);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }

    /**
     * A new ReqBody on each call, so requests share no message objects; the appid block is set the
     * same way on every body.
     */
    private ReqBody buildReqBody() {
        ReqBody reqBody = new ReqBody();
        reqBody.msg_appid.setHasFlag(true);
        // appid
        reqBody.msg_appid.uint64_appid.set(1800000002L);
        reqBody.msg_appid.uint32_type.set(3);
        return reqBody;
    }

    /**
     * 新增日程
     */
    public void addSchedule(ScheduleFeedsData data, Callback callback) {
        // Add and update send the same full-plus-summary workflow shape.
        AddScheduleReq addScheduleReq = new AddScheduleReq();
        addScheduleReq.msg_schedule.set(buildWorkflowWithSummary(data), true);

        ReqBody reqBody = buildReqBody();
        reqBody.msg_add_schedule_req.set(addScheduleReq, true);
        // Every request method uses this service name and command number; only the action and the
        // sub-request differ. The data's own id goes along as the argument.
        sendRequest("OidbSvc.0x592", 1426, CODE_ONE, reqBody, callback, data.feedId);
    }

    /**
     * 更新日程
     */
    public void updateScheduleContent(ScheduleFeedsData data, Callback callback) {
        // Carries the id only when data.feedId is non-empty, as buildWorkflow decides. An empty
        // argument is passed, so no id is echoed back to the callback.
        UpdateScheduleContentReq updateScheduleContentReq = new UpdateScheduleContentReq();
        updateScheduleContentReq.msg_schedule.set(buildWorkflowWithSummary(data), true);

        ReqBody reqBody = buildReqBody();
        reqBody.msg_update_schedule_content_req.set(updateScheduleContentReq, true);
        sendRequest("OidbSvc.0x592", 1426, CODE_FIVE, reqBody, callback, "");
    }

    /**
     * 删除日程
     */
    public void deleteMySchedule(String scheduleId, Callback callback) {
        // scheduleId must not be null. It goes into the request and is also passed as the argument
        // so the reply can be echoed with it.
        DeleteMyScheduleReq deleteMyScheduleReq = new DeleteMyScheduleReq();
        deleteMyScheduleReq.bytes_workflow_id
                .set(ByteStringMicro.copyFrom(scheduleId.getBytes()), true);
        ReqBody reqBody = buildReqBody();
        reqBody.msg_delete_my_schedule_req.set(deleteMyScheduleReq, true);
        sendRequest("OidbSvc.0x592", 1426, CODE_SIX, reqBody, callback, scheduleId);
    }

    /**
     * 撤回日程
     */
    public void recallSchedule(String scheduleId, Callback callback) {
        RecallScheduleReq recallScheduleReq = new RecallScheduleReq();
        recallScheduleReq.bytes_workflow_id
                .set(ByteStringMicro.copyFrom(scheduleId.getBytes()), true);
        ReqBody reqBody = buildReqBody();
        reqBody.msg_recall_schedule_req.set(recallScheduleReq, true);
        sendRequest("OidbSvc.0x592", 1426, CODE_SEVEN, reqBody, callback, scheduleId);
    }

    /**
     * 获取某一个日程
     */
    public void getScheduleById(String feedId, Callback callback) {
        // Unlike delete and recall, the id is not passed as the argument, so the reply carries
        // only the decoded schedule.
        final GetScheduleByIDReq req = new GetScheduleByIDReq();
        req.bytes_workflow_id.set(ByteStringMicro.copyFrom(feedId.getBytes()), true);
        ReqBody reqBody = buildReqBody();
        reqBody.msg_get_schedule_by_id_req.set(req, true);
        sendRequest("OidbSvc.0x592", 1426, CODE_THREE, reqBody, callback, "");
    }

    /**
     * 获取循环日程列表
     */
    public void getRepeatedScheduleList(long modifyTime, int amount, Callback callback) {
        // modifyTime goes into the latest-modtime field, and the reply's nextModTime is returned
        // through the callback.
        GetRepeatedScheduleListReq getRepeatedScheduleListReq = new GetRepeatedScheduleListReq();
        getRepeatedScheduleListReq.uint64_lastest_modtime.set(modifyTime);
        getRepeatedScheduleListReq.uint32_amount.set(amount);
        ReqBody reqBody = buildReqBody();
        reqBody.msg_get_repeated_schedule_list_req.set(getRepeatedScheduleListReq, true);
        sendRequest("OidbSvc.0x592", 1426, CODE_FOUR, reqBody, callback, "");
    }

    /**
     * 获取单次日程列表
     */
    public void getOnceScheduleList(int direction, long time, int amount, Callback callback) {
        // direction and time go into the direction and start-time fields; the reply returns a
        // direction and end time through the callback.
        GetOnceScheduleListReq getOnceScheduleListReq = new GetOnceScheduleListReq();
        getOnceScheduleListReq.uint32_amount.set(amount);
        getOnceScheduleListReq.uint64_start_time.set(time);
        getOnceScheduleListReq.uint32_get_direction.set(direction);
        ReqBody reqBody = buildReqBody();
        reqBody.msg_get_once_schedule_list_req.set(getOnceScheduleListReq, true);
        sendRequest("OidbSvc.0x592", 1426, CODE_TWO, reqBody, callback, "");
    }

    /**
     * Sends only the timestamp; the callback gets only a code and a message.
     */
    public void setAllReadedTime(long timestamp, Callback callback) {
        SetAllReadedTimeReq setAllReadedTimeReq = new SetAllReadedTimeReq();
        setAllReadedTimeReq.uint64_all_readed_time.set(timestamp);
        ReqBody reqBody = buildReqBody();
        reqBody.msg_set_all_readed_time_req.set(setAllReadedTimeReq, true);
        sendRequest("OidbSvc.0x592", 1426, CODE_TEN, reqBody, callback, "");
    }

    /**
     * num is written to the notice_var field and noticeVersion to notice_version, each marked
     * present even when zero.
     */
    public void modifyUnreadCnt(int type, int num, int noticeVersion, Callback callback) {
        ModifyUnreadCntReq modifyUnreadCntReq = new ModifyUnreadCntReq();
        modifyUnreadCntReq.enum_modify_type.set(type,true);
        modifyUnreadCntReq.uint32_notice_var.set(num,true);
        modifyUnreadCntReq.uint32_notice_version.set(noticeVersion,true);
        ReqBody reqBody = buildReqBody();
        reqBody.msg_modify_unread_cnt_req.set(modifyUnreadCntReq,true);
        sendRequest("OidbSvc.0x592", 1426, CODE_ELEVEN, reqBody, callback, "");
    }

    /**
     * 分享日程: the schedules go to one friend or chat member (concernInfo) or to the people of a
     * discussion (discussUin); the other one is null.
     */
    public void shareSchedule(List<ScheduleFeedsData> list, ConcernUinInfo concernInfo,
            String discussUin, Callback callback) {
        ShareScheduleReq shareScheduleReq = new ShareScheduleReq();
        // Every entry needs a non-null feedId. Ids are added in list order, and an empty list
        // sends no ids.
        for (ScheduleFeedsData data : list) {
            shareScheduleReq.rpt_bytes_schedule_id.add(ByteStringMicro.copyFrom(data.feedId.getBytes()));
        }
        // Here, unlike buildWorkflow, the type is sent unchanged and an empty remark is left out
        // instead of being parsed.
        if (concernInfo != null) {
            shareScheduleReq.msg_observer.setHasFlag(true);
            shareScheduleReq.msg_observer.uint64_uin.set(Long.valueOf(concernInfo.uin));
            shareScheduleReq.msg_observer.msg_observer_source.setHasFlag(true);
            shareScheduleReq.msg_observer.msg_observer_source.enum_source_type.set(concernInfo.type);
            if (!TextUtils.isEmpty(concernInfo.remark)) {
                shareScheduleReq.msg_observer.msg_observer_source.uint64_source_code
                        .set(Long.valueOf(concernInfo.remark));
            }
        }
        // The discussion uin is parsed as a decimal long and sent only when non-empty.
        if (!TextUtils.isEmpty(discussUin)) {
            shareScheduleReq.uint64_discuss_uin.set(Long.valueOf(discussUin));
        }
        ReqBody reqBody = buildReqBody();
        reqBody.msg_share_schedule_req.set(shareScheduleReq, true);
        sendRequest("OidbSvc.0x592", 1426, CODE_TWELVE, reqBody, callback, "");
    }

    /**
     * CODE_TWO to CODE_TWELVE are the service types sent and matched in handleResponse. CODE_ZERO
     * and CODE_ONE also act as plain 0 and 1 in buildWorkflow, for the sub type and the remind
     * flag.
     */
    private static final int CODE_ZERO = 0;
    private static final int CODE_ONE = 1;
    private static final int CODE_TWO = 2;
    private static final int CODE_THREE = 3;
    private static final int CODE_FOUR = 4;
    private static final int CODE_FIVE = 5;
    private static final int CODE_SIX = 6;
    private static final int CODE_SEVEN = 7;
    private static final int CODE_TEN = 10;
    private static final int CODE_ELEVEN = 11;
    private static final int CODE_TWELVE = 12;

}
