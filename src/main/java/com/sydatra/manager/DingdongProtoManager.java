/*
 * Builds OIDB requests for commands 0x8f6, 0x8f7, 0x8f8 and 0x8f9, sends them through
 * DingdongMSFService, and passes the decoded replies to caller-supplied callbacks. Each request
 * method fills a command-specific ReqBody and wraps its bytes in an OIDBSSOPkg that carries the
 * command number and a service type. When it sends, it also registers the callback in the shared
 * callbacks table under a fresh number from nextSeq and tags the outgoing ToServiceMsg with that
 * number under CALLBACK_SEQ_KEY. Each onRsp method reads the number back from the ToServiceMsg it
 * is given, removes the matching entry, and calls the callback only if the stored reference still
 * yields one. Feed records become DingdongFeedsData through convertRecord, and feed replies
 * handled by notifyFeedsCallback are also written to the data proxy cache.
 */
package com.sydatra.manager;

import android.os.Bundle;
import android.text.TextUtils;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongMSFService;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.data.DingdongAttachmentEntity;
import com.sydatra.data.DingdongCommentEntity;
import com.sydatra.data.DingdongConcernUinEntity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;
import com.trunk.group_feeds.group_feeds;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import mqq.util.WeakReference;

import tencent.im.oidb.cmd0x8f6.oidb_cmd0x8f6;
import tencent.im.oidb.cmd0x8f7.oidb_cmd0x8f7;
import tencent.im.oidb.cmd0x8f8.oidb_0x8f8;
import tencent.im.oidb.cmd0x8f9.oidb_0x8f9;
import tencent.im.oidb.oidb_sso;

import unnamed.ProtoResponseHandler;

public class DingdongProtoManager extends DingdongBaseManager {
    /**
     * Used as the prefix of most log tags, joined to a per-reply suffix such as
     * "onRspOf0X8F8_AddFeeds". A few warnings in onRspRedCount and onRspSetFeedsState spell the
     * whole tag out as a literal instead.
     */
    public static final String TAG = "DingdongProtoManager";
    public static final int DEFAULT_FLAG = 1;
    /**
     * Attribute key under which each outgoing ToServiceMsg carries its callback sequence number.
     * Every onRsp method reads the number back under this same key, so the request side and the
     * reply side must both keep using this one constant.
     */
    private static final String CALLBACK_SEQ_KEY = "_DINGDONG_PROTO_CALLBACK_SEQ";
    /**
     * Last sequence number handed out by nextSeq. It starts at 0, so the first request sent gets
     * 1.
     */
    private long seq;
    /**
     * Fallback key used when a reply message has no sequence attribute. nextSeq never yields 0, so
     * none of the requests here is registered under this key. Such a lookup therefore finds
     * nothing and ends in the "callback为空" warning.
     */
    private Long defaultSeq = new Long(0L);
    /**
     * Pending callbacks keyed by sequence number, each wrapped in a WeakReference. Request methods
     * put entries, the onRsp methods remove them when a reply is handled, and removeCallback drops
     * them by callback identity. An entry whose request never gets a reply stays here until
     * removeCallback finds it.
     */
    private Hashtable<Long, Object> callbacks = new Hashtable<>();
    /**
     * A single handler, built with this manager, that every sendServiceMsg call in this class
     * passes along. Replies for all four commands therefore go through this one object.
     */
    private DingdongMSFService.MsgCallback msgCallback = new ProtoResponseHandler(this);

    // Accessors for the helper classes in the unnamed package
    public static Hashtable<Long, Object> getCallbacks(DingdongProtoManager manager) {
        // Returns the live table, not a copy, so anything removed through the returned reference
        // is gone for this manager as well.
        return manager.callbacks;
    }

    public static Long getDefaultSeq(DingdongProtoManager manager) {
        // Returns the zero key used when a reply lacks the sequence attribute. This is the same
        // object the onRsp methods pass as the getAttribute default.
        return manager.defaultSeq;
    }

    public DingdongProtoManager(DingdongAppInterface app) {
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

    // region dingdong 全局计数
    private static final int SERVICE_TYPE_READ_BY_TIME = 1;
    /**
     * Service type values placed in the OIDB envelope. Requests that share a command number, such
     * as the several 0x8f8 and 0x8f9 requests below, are told apart only by this value.
     */
    private static final int SERVICE_TYPE_ADD_COMMENT = 2;
    private static final int SERVICE_TYPE_FEED_BY_ID = 3;
    private static final int SERVICE_TYPE_COMMENT_LIST = 4;
    private static final int SERVICE_TYPE_DEL_FEED = 5;
    private static final int SERVICE_TYPE_DEL_COMMENT = 6;
    private static final int SERVICE_TYPE_SET_STATE = 19;
    private static final int SERVICE_TYPE_QUIT = 20;
    private static final int SERVICE_TYPE_SET_READ = 12;
    private static final int SERVICE_TYPE_ASYNC_FEEDS = 10;
    private static final int SERVICE_TYPE_LITEMAIL_LIST = 11;
    public static final int TYPE_FEED_SEND = 2;
    public static final int TYPE_COMMENT = 3;
    public static final int TYPE_ATTACHMENT = 4;
    public static final int FILE_TYPE_TEXT = 1;
    public static final int FILE_TYPE_FILE = 2;
    public static final int SET_STATE_NONE = 0;
    public static final int SET_STATE_READ = 2;
    public static final int SET_STATE_CONFIRMED = 1;

    /**
     * Reads the counter with subcommand 1 and no other body fields. onRspRedCount later passes the
     * amount and data version it is given to RedCountCallback.onRedCount, together with the
     * reply's type, result and message.
     */
    public void requestRedCount(RedCountCallback callback) {
        oidb_cmd0x8f6.ReqBody reqBody = new oidb_cmd0x8f6.ReqBody();
        {
            //get
            reqBody.uint32_subcmd.set(1);
            reqBody.setHasFlag(true);
        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        // The command number in the envelope must match the "OidbSvc.0x8f6" service command used
        // below. Both counter methods send service type 1.
        sso.uint32_command.set(0x8f6);
        sso.uint32_service_type.set(1);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f6", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        // The entry is put in place before sendServiceMsg is called, so it already exists by the
        // time any reply to this message can be handled. The attribute added next is the only link
        // between that reply and this entry.
        callbacks.put(seq, new WeakReference(callback));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }

    /**
     * 设置全局计数
     */
    public void requestRedCountUpdate(int amount, int dataVersion, RedCountCallback callback) {
        // Same envelope, command and service type as requestRedCount. Only the body differs:
        // subcommand 2, plus a msg_dec_umc block carrying type 1, the caller's amount and
        // dataVersion.
        oidb_cmd0x8f6.ReqBody reqBody = new oidb_cmd0x8f6.ReqBody();
        {
            reqBody.uint32_subcmd.set(2);
            reqBody.msg_dec_umc.uint32_type.set(1);
            reqBody.msg_dec_umc.uint32_amount.set(amount);
            reqBody.msg_dec_umc.uint32_data_version.set(dataVersion);
            reqBody.msg_dec_umc.setHasFlag(true);
            reqBody.setHasFlag(true);
        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f6);
        sso.uint32_service_type.set(1);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f6", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callback));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }
    //endregion

    //region 拉中转站列表 by uin
    public void requestListByUin(long timeSrc, int idNum, int idFilter, ArrayList<DingdongFeedsData> idList, GetDingdongListByUinCallback callback) {
        // Requests the by-uin list as a GetLiteMailListByUinReq, giving an end time, how many
        // items to return (idNum) and a filter type. Items the caller already holds can be sent
        // along as LiteMailBrief entries, each with its feed id, source, create time and read
        // state.
        oidb_0x8f9.ReqBody reqBody = new oidb_0x8f9.ReqBody();
        {
            //小点中转站请求
            oidb_0x8f9.GetLiteMailListByUinReq reqGetLiteMailListByUin = new oidb_0x8f9.GetLiteMailListByUinReq();
            {
                // timeSrc is narrowed to int, which keeps only its low 32 bits. For example
                // 4294967296L (2^32) is sent as 0, so the value must already fit in an int.
                reqGetLiteMailListByUin.uint32_end_time.set((int) timeSrc);
                reqGetLiteMailListByUin.uint32_amount.set(idNum);
                reqGetLiteMailListByUin.msg_filter.uint32_filter_type.set(idFilter);
                reqGetLiteMailListByUin.msg_filter.setHasFlag(true);
                // A null or empty idList sends no brief list at all; only the time, amount and
                // filter go out.
                if (idList != null && idList.size() > 0) {
                    ArrayList<oidb_0x8f9.LiteMailBrief> listLiteMailBrief = new ArrayList<oidb_0x8f9.LiteMailBrief>();
                    for (DingdongFeedsData item : idList) {
                        oidb_0x8f9.LiteMailBrief litemailBrief = new oidb_0x8f9.LiteMailBrief();
                        litemailBrief.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(item.feedId));
                        // sourceId must be a decimal number. Long.parseLong throws
                        // NumberFormatException for null, empty or non-numeric text, and the
                        // request is then neither registered nor sent.
                        litemailBrief.msg_source_id.uint64_source_code.set(Long.parseLong(item.sourceId));
                        litemailBrief.msg_source_id.uint32_source_type.set(item.sourceType);
                        litemailBrief.msg_source_id.setHasFlag(true);
                        litemailBrief.uint32_create_time.set(item.createTime);
                        litemailBrief.uint32_my_read_status.set(item.stateReadFlag);
                        litemailBrief.setHasFlag(true);
                        listLiteMailBrief.add(litemailBrief);
                    }

                    reqGetLiteMailListByUin.rpt_msg_litemail_list.set(listLiteMailBrief);
                }
                reqGetLiteMailListByUin.setHasFlag(true);
            }
            reqBody.msg_req_get_litemail_list_by_uin.set(reqGetLiteMailListByUin);
            reqBody.msg_req_get_litemail_list_by_uin.setHasFlag(true);
            reqBody.setHasFlag(true);

        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f9);
        // Service type 11 selects the by-uin list. onRspListByUin parses the matching reply field,
        // msg_litemail_list.
        sso.uint32_service_type.set(SERVICE_TYPE_LITEMAIL_LIST);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f9", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callback));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }

    //endregion

    //region 拉中转站列表
    public void requestSingleFeed(String feedId, int type, int start, GetSingleOrListFeedsCallback callback) {
        // This overload, picked by its int start argument, asks for a page of async feeds for one
        // source. The by-id overload below shares its name and command but uses a different
        // service type.
        oidb_0x8f9.ReqBody reqBody = new oidb_0x8f9.ReqBody();
        {
            //attrs
            oidb_0x8f9.SourceID idSource = new oidb_0x8f9.SourceID();
            idSource.uint32_source_type.set(type);
            // feedId is parsed here as the numeric source code, not as a feed id. It must be a
            // decimal long, or parseLong throws before anything is registered or sent.
            idSource.uint64_source_code.set(Long.parseLong(feedId));
            reqBody.msg_source_id.set(idSource);
            reqBody.msg_source_id.setHasFlag(true);

            //服务信息 下拉分页
            oidb_0x8f9.GetAsyncMsgFeedsReq reqGetAsyncMsgFeeds = new oidb_0x8f9.GetAsyncMsgFeedsReq();
            {
                reqGetAsyncMsgFeeds.int32_req_start.set(start);
                // The page size is fixed at 10, so callers page through the feeds only by changing
                // start.
                reqGetAsyncMsgFeeds.uint32_req_num.set(10);
            }
            reqBody.msg_req_async_feeds.set(reqGetAsyncMsgFeeds);
            reqBody.msg_req_async_feeds.setHasFlag(true);
            reqBody.setHasFlag(true);
        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f9);
        // Service type 10 is what distinguishes this paged request from the by-id request, which
        // also uses command 0x8f9.
        sso.uint32_service_type.set(SERVICE_TYPE_ASYNC_FEEDS);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f9", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callback));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }

    //endregion

    //region 拉中转站单条
    public void requestSingleFeed(String feedId, int type, String dingdongId, GetSingleOrListFeedsCallback callback) {
        // Fetches one feed by its id, dingdongId, under the source given by feedId and type.
        // Service type 3 selects the by-id request.
        oidb_0x8f9.ReqBody reqBody = new oidb_0x8f9.ReqBody();
        {
            //attrs
            oidb_0x8f9.SourceID idSource = new oidb_0x8f9.SourceID();
            idSource.uint32_source_type.set(type);
            idSource.uint64_source_code.set(Long.parseLong(feedId));
            reqBody.msg_source_id.set(idSource);
            reqBody.msg_source_id.setHasFlag(true);

            //按id拉取
            oidb_0x8f9.GetFeedsByIDReq reqGetFeedsByID = new oidb_0x8f9.GetFeedsByIDReq();
            {
                reqGetFeedsByID.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(dingdongId));
            }
            reqBody.msg_req_by_id.set(reqGetFeedsByID);
            reqBody.msg_req_by_id.setHasFlag(true);
            reqBody.setHasFlag(true);
        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f9);
        sso.uint32_service_type.set(SERVICE_TYPE_FEED_BY_ID);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f9", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callback));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }

    /**
     * Always asks for the first ten comments (start 0, count 10) of the feed dingdongId; no
     * parameter selects a later page. onRspComments reads the returned comment records from
     * rpt_feeds_comments.
     */
    public void requestComments(String feedId, int type, String dingdongId, GetCommentCallback callback) {
        oidb_0x8f9.ReqBody reqBody = new oidb_0x8f9.ReqBody();
        {
            //attrs
            oidb_0x8f9.SourceID idSource = new oidb_0x8f9.SourceID();
            idSource.uint32_source_type.set(type);
            idSource.uint64_source_code.set(Long.parseLong(feedId));
            reqBody.msg_source_id.set(idSource);
            reqBody.msg_source_id.setHasFlag(true);

            //服务信息 下拉分页
            reqBody.msg_req_comment_by_top.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(dingdongId));
            reqBody.msg_req_comment_by_top.int32_req_start.set(0);
            reqBody.msg_req_comment_by_top.uint32_req_num.set(10);
            reqBody.msg_req_comment_by_top.setHasFlag(true);
            reqBody.setHasFlag(true);
        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f9);
        sso.uint32_service_type.set(SERVICE_TYPE_COMMENT_LIST);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f9", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callback));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }

    /**
     * endTime is already an int, so unlike requestListByUin no narrowing happens.
     * onRspSetListReadByTime reports the inner result of msg_set_all_litemail_readed_by_endtime,
     * not the outer result.
     */
    public void setListReadByTime(int endTime, SetDingdongListTimeReadCallback callback) {
        oidb_0x8f9.ReqBody reqBody = new oidb_0x8f9.ReqBody();
        {
            //set 列表时间戳之前的dingdong变已读
            oidb_0x8f9.SetAllLiteMailReadedByEndTimeReq setAllLiteMailReadedByEndTimeReq = new oidb_0x8f9.SetAllLiteMailReadedByEndTimeReq();
            setAllLiteMailReadedByEndTimeReq.uint32_end_time.set(endTime);
            reqBody.msg_set_all_litemail_readed_by_endtime.set(setAllLiteMailReadedByEndTimeReq);
            reqBody.msg_set_all_litemail_readed_by_endtime.setHasFlag(true);
            reqBody.setHasFlag(true);
        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f9);
        sso.uint32_service_type.set(SERVICE_TYPE_SET_READ);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f9", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callback));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }

    //endregion

    //region dingdong 状态设置
    public void setFeedsState(String feedId, int type, int subcmd, ArrayList<String> dingdongIdList, SetFeedsStateCallback callback) {
        // Applies the state given by subcmd to a list of feed ids under one source. A non-null
        // list is sent even when it is empty. A null list short-circuits: nothing goes over the
        // network and the callback is called synchronously.
        oidb_0x8f8.ReqBody reqBody = new oidb_0x8f8.ReqBody();
        {
            //attrs
            oidb_0x8f8.SourceID idSource = new oidb_0x8f8.SourceID();
            idSource.uint32_source_type.set(type);
            // feedId is parsed before the list is checked. A non-numeric feedId therefore throws
            // NumberFormatException even when dingdongIdList is null, and the callback is never
            // reached.
            idSource.uint64_source_code.set(Long.parseLong(feedId));
            reqBody.msg_source_id.set(idSource);
            reqBody.msg_source_id.setHasFlag(true);

            //要设置状态的feed列表
            if (null != dingdongIdList) {
                ArrayList<ByteStringMicro> listFeedsId = new ArrayList<ByteStringMicro>();
                for (String strId : dingdongIdList) {
                    listFeedsId.add(ByteStringMicro.copyFromUtf8(strId));
                }

                reqBody.msg_set_async_state.rpt_bytes_feeds_id.set(listFeedsId);
                reqBody.msg_set_async_state.uint32_set_type.set(subcmd);
                reqBody.msg_set_async_state.setHasFlag(true);
                reqBody.setHasFlag(true);

                oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
                sso.uint32_command.set(0x8f8);
                // Service type 19 selects the state change. The reply's success and failure id
                // lists are read by onRspSetFeedsState from msg_set_asyncmsg_state_rsp.
                sso.uint32_service_type.set(SERVICE_TYPE_SET_STATE);
                sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
                ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f8", true);
                msg.putWupBuffer(sso.toByteArray());

                //add callback
                Long seq = new Long(nextSeq());
                callbacks.put(seq, new WeakReference(callback));
                msg.addAttribute(CALLBACK_SEQ_KEY, seq);
                DingdongMSFService.sendServiceMsg(msg, msgCallback);
            } else {
                // Synchronous failure report with type 1000, result -1, the input feedId and type
                // as the source, an empty success list, and the null input list as the failed
                // list. callback is called here without a null check, so it must be non-null on
                // this path.
                callback.onFeedsStateSet(1000, -1, "feedslist null",
                        feedId, type, new ArrayList<String>(), dingdongIdList);
                QLog.w(TAG + "setSingleDingdongReadOrConfirmed", 2, "setstate  Feeds  feedslist null");
            }
        }
    }
    //endregion

    //region dingdong 添加dingdong
    public void addFeed(String feedId, int type, List<Long> mentionUinList, String feedsText, List<DingdongAttachmentEntity> listAttachmentInfo, AddOrDelFeedCallback callback) {
        // Posts a new feed of feeds type 40. It wraps a GroupFeedsMessage whose content list
        // starts with the text and then has one file entry per attachment. Mentioned uins go into
        // the message's own rpt_concern_uin.
        oidb_0x8f8.ReqBody reqBody = new oidb_0x8f8.ReqBody();
        { //attrs
            oidb_0x8f8.SourceID idSource = new oidb_0x8f8.SourceID();
            idSource.uint32_source_type.set(type);
            idSource.uint64_source_code.set(Long.parseLong(feedId));
            reqBody.msg_source_id.set(idSource);
            reqBody.msg_source_id.setHasFlag(true);

            //add feed info信息
            {
                reqBody.msg_add_feeds.uint32_feeds_type.set(40);
                reqBody.msg_add_feeds.setHasFlag(true);
                //@dingdong接口使用group_feeds
                group_feeds.GroupFeedsMessage groupFeedsMessage = new group_feeds.GroupFeedsMessage();
                {
                    groupFeedsMessage.enum_feeds_type.set(0);
                    groupFeedsMessage.rpt_concern_uin.set(mentionUinList);
                    List<group_feeds.GroupFeedsMessage.MessageContent> listFeedsMessageContent = new ArrayList<group_feeds.GroupFeedsMessage.MessageContent>();
                    //文本
                    group_feeds.GroupFeedsMessage.MessageContent messageContentText = new group_feeds.GroupFeedsMessage.MessageContent();
                    {
                        // Content type 0 marks the text entry and 5 a file entry. convertRecord
                        // reads type 0 back as feedsText and type 5 as an attachment, so these
                        // codes must stay in step with it.
                        messageContentText.enum_content_type.set(0);
                        messageContentText.bytes_content_value.set(ByteStringMicro.copyFromUtf8(feedsText));
                        listFeedsMessageContent.add(messageContentText);
                    }

                    //文件
                    if (null != listAttachmentInfo) {
                        for (DingdongAttachmentEntity element : listAttachmentInfo) {
                            group_feeds.GroupFeedsMessage.MessageContent messageContentFile = new group_feeds.GroupFeedsMessage.MessageContent();
                            messageContentFile.enum_content_type.set(5);
                            messageContentFile.bytes_file_name.set(ByteStringMicro.copyFromUtf8(element.name));
                            // md5 and sha are copied as raw bytes. fileId goes in as UTF-8 in the
                            // uuid field, which is the field convertRecord reads back into fileId.
                            messageContentFile.bytes_file_md5.set(ByteStringMicro.copyFrom(element.md5));
                            messageContentFile.uint64_file_size.set(element.size);
                            messageContentFile.bytes_file_content_sha.set(ByteStringMicro.copyFrom(element.sha));
                            messageContentFile.bytes_file_uuid.set(ByteStringMicro.copyFromUtf8(element.fileId));
                            listFeedsMessageContent.add(messageContentFile);
                        }
                    }
                    groupFeedsMessage.rpt_feeds_content.set(listFeedsMessageContent);
                }
                reqBody.msg_add_feeds.msg_feeds.set(groupFeedsMessage);
                reqBody.msg_add_feeds.msg_feeds.setHasFlag(true);
                reqBody.msg_add_feeds.setHasFlag(true);
                reqBody.setHasFlag(true);
            }

            oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
            sso.uint32_command.set(0x8f8);
            // The add-feed envelope carries service type 1. onRspAddFeed reads the new feed's id
            // from msg_add_feeds_rsp.
            sso.uint32_service_type.set(1);
            sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
            ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f8", true);
            msg.putWupBuffer(sso.toByteArray());
            //add callback
            Long seq = new Long(nextSeq());
            callbacks.put(seq, new WeakReference(callback));
            msg.addAttribute(CALLBACK_SEQ_KEY, seq);
            DingdongMSFService.sendServiceMsg(msg, msgCallback);
        }
    }
    //endregion

    //region  dingdong 删除dingdong
    public void deleteFeed(String feedId, int type, String dingdongId, AddOrDelFeedCallback callback) {
        // Deletes one feed, dingdongId, under the given source with service type 5. The reply
        // field msg_del_feeds_rsp is read by onRspApplyDownload, which reports through the same
        // AddOrDelFeedCallback type that addFeed uses.
        oidb_0x8f8.ReqBody reqBody = new oidb_0x8f8.ReqBody();
        {
            //attrs
            oidb_0x8f8.SourceID idSource = new oidb_0x8f8.SourceID();
            idSource.uint32_source_type.set(type);
            idSource.uint64_source_code.set(Long.parseLong(feedId));
            reqBody.msg_source_id.set(idSource);
            reqBody.msg_source_id.setHasFlag(true);

            //要删除的feed
            reqBody.msg_del_feeds.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(dingdongId));
            reqBody.msg_del_feeds.setHasFlag(true);
            reqBody.setHasFlag(true);
        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f8);
        sso.uint32_service_type.set(SERVICE_TYPE_DEL_FEED);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f8", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callback));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }
    //endregion

    //region  清空中转站 批量删除
    public void quitDingdong(ArrayList<FeedIdInfo> listFeedIdInfo, QuitDingdongCallback callback) {
        // Null or empty input returns at once. Nothing is registered or sent, and callback is
        // never called, so a caller waiting for onQuit gets no answer in this case.
        if (listFeedIdInfo == null || listFeedIdInfo.size() == 0) {
            return;
        }

        oidb_0x8f8.ReqBody reqBody = new oidb_0x8f8.ReqBody();
        {
            ArrayList<oidb_0x8f8.LiteMailIndexInfo> listLiteMailIndexInfo = new ArrayList<oidb_0x8f8.LiteMailIndexInfo>();
            // Each entry carries its own source id and type, so one request can cover items from
            // several sources. No top-level msg_source_id is set, unlike the single-feed requests.
            for (FeedIdInfo item : listFeedIdInfo) {
                oidb_0x8f8.LiteMailIndexInfo liteMailIndexInfo = new oidb_0x8f8.LiteMailIndexInfo();
                {
                    liteMailIndexInfo.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(item.feedId));
                    liteMailIndexInfo.bytes_feeds_id.setHasFlag(true);

                    oidb_0x8f8.SourceID sourceId = new oidb_0x8f8.SourceID();
                    {
                        sourceId.uint32_source_type.set(item.sourceType);
                        // Every sourceId must be numeric. A single bad entry throws
                        // NumberFormatException, and then nothing in the batch is sent.
                        sourceId.uint64_source_code.set(Long.parseLong(item.sourceId));
                    }
                    liteMailIndexInfo.msg_source_id.set(sourceId);
                    liteMailIndexInfo.msg_source_id.setHasFlag(true);
                }
                listLiteMailIndexInfo.add(liteMailIndexInfo);
            }

            reqBody.msg_del_litemail_index.rpt_msg_lite_mail_index.set(listLiteMailIndexInfo);
            reqBody.msg_del_litemail_index.setHasFlag(true);

        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f8);
        // Service type 20 selects the batch removal. onRspApplyDownloadAbs reads the split success
        // and failure lists from msg_del_litemail_index_rsp.
        sso.uint32_service_type.set(SERVICE_TYPE_QUIT);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f8", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callback));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }
    //endregion

    //region  添加评论
    public void addComment(String feedId, int type, String currentTransferId, List<Long> mentionUinList, String commentText, AddOrDelCommentCallback callback) {
        // Adds a comment to the feed currentTransferId. The comment is a GroupFeedsMessage with a
        // single type 0 text content. The mentioned uins sit on msg_add_cmmnt itself, not inside
        // the message as they do in addFeed.
        oidb_0x8f8.ReqBody reqBody = new oidb_0x8f8.ReqBody();
        {
            //attrs
            oidb_0x8f8.SourceID idSource = new oidb_0x8f8.SourceID();
            idSource.uint32_source_type.set(type);
            idSource.uint64_source_code.set(Long.parseLong(feedId));
            reqBody.msg_source_id.set(idSource);
            reqBody.msg_source_id.setHasFlag(true);

            //评论信息
            reqBody.msg_add_cmmnt.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(currentTransferId));
            group_feeds.GroupFeedsMessage groupFeedsMessage = new group_feeds.GroupFeedsMessage();
            {
                groupFeedsMessage.enum_feeds_type.set(0);
                List<group_feeds.GroupFeedsMessage.MessageContent> listFeedsMessageContent = new ArrayList<group_feeds.GroupFeedsMessage.MessageContent>();
                {
                    //文本
                    group_feeds.GroupFeedsMessage.MessageContent messageContentText = new group_feeds.GroupFeedsMessage.MessageContent();
                    {
                        messageContentText.enum_content_type.set(0);
                        messageContentText.bytes_content_value.set(ByteStringMicro.copyFromUtf8(commentText));
                        listFeedsMessageContent.add(messageContentText);
                    }
                }
                groupFeedsMessage.rpt_feeds_content.set(listFeedsMessageContent);
            }
            reqBody.msg_add_cmmnt.rpt_concern_uin.set(mentionUinList);
            reqBody.msg_add_cmmnt.msg_comment.set(groupFeedsMessage);
            reqBody.msg_add_cmmnt.msg_comment.setHasFlag(true);
            reqBody.msg_add_cmmnt.setHasFlag(true);
            reqBody.setHasFlag(true);
        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f8);
        // Service type 2 selects adding a comment. onRspAddComment returns the new comment id and
        // the comment count from msg_add_cmmnt_rsp.
        sso.uint32_service_type.set(SERVICE_TYPE_ADD_COMMENT);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f8", true);
        msg.putWupBuffer(sso.toByteArray());
        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callback));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }
    //endregion

    //region  删除评论
    public void deleteComment(String feedId, int type, String currentTransferId, int commentId, AddOrDelCommentCallback callback) {
        // Removes comment commentId from feed currentTransferId with service type 6.
        // onRspDeleteComment answers through the same callback type as addComment, with -1 as the
        // count.
        oidb_0x8f8.ReqBody reqBody = new oidb_0x8f8.ReqBody();
        {
            //attrs
            oidb_0x8f8.SourceID idSource = new oidb_0x8f8.SourceID();
            idSource.uint32_source_type.set(type);
            idSource.uint64_source_code.set(Long.parseLong(feedId));
            reqBody.msg_source_id.set(idSource);
            reqBody.msg_source_id.setHasFlag(true);

            //要删除的评论
            reqBody.msg_del_cmmnt.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(currentTransferId));
            reqBody.msg_del_cmmnt.uint32_cmmnt_id.set(commentId);
            reqBody.msg_del_cmmnt.setHasFlag(true);
            reqBody.setHasFlag(true);
        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f8);
        sso.uint32_service_type.set(SERVICE_TYPE_DEL_COMMENT);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f8", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callback));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }
    //endregion

    //region 上传文件请求
    private static final int SUBCMD_APPLY_UPLOAD = 1;//上传文件

    /**
     * 上传文件请求
     */
    public void applyUpload(String feedId, int type, String fileName, long fileSize, long modifyTime, byte[] sha, byte[] md5, ApplyUploadFileCallBack callbackContext) {
        // Asks for an upload slot using command 0x8f7, subcommand 1. The file is described by
        // name, size, modification time, SHA and MD5. The server's answer, with address, port,
        // uuid and keys, reaches ApplyUploadFileCallBack through onRspApplyUpload.
        oidb_cmd0x8f7.ReqBody reqBody = new oidb_cmd0x8f7.ReqBody();
        {
            //attrs
            oidb_cmd0x8f7.SourceID idSource = new oidb_cmd0x8f7.SourceID();
            idSource.uint32_source_type.set(type);
            // TextUtils.isEmpty is true for both null and "". An empty feedId therefore leaves the
            // source code unset instead of throwing, while the source type is still sent.
            if (!TextUtils.isEmpty(feedId))
                idSource.uint64_source_code.set(Long.parseLong(feedId));
            reqBody.msg_source_id.set(idSource);
            reqBody.msg_source_id.setHasFlag(true);

            //上传文件信息
            oidb_cmd0x8f7.ApplyUploadReqBody applyUploadReqBody = new oidb_cmd0x8f7.ApplyUploadReqBody();
            {
                applyUploadReqBody.bytes_file_name.set(ByteStringMicro.copyFromUtf8(fileName));
                applyUploadReqBody.uint64_file_size.set(fileSize);
                applyUploadReqBody.bytes_sha.set(ByteStringMicro.copyFrom(sha));
                applyUploadReqBody.bytes_md5.set(ByteStringMicro.copyFrom(md5));
                applyUploadReqBody.uint64_modify_time.set(modifyTime);
                applyUploadReqBody.uint32_upload_type.set(0);
            }
            reqBody.msg_upload_req_body.set(applyUploadReqBody);
            reqBody.msg_upload_req_body.setHasFlag(true);

            reqBody.uint32_subcmd.set(SUBCMD_APPLY_UPLOAD);
            // Client type 2 and version 30001 are sent on every 0x8f7 request. Here the network
            // field is fixed at 1, whereas the download and delete requests derive it from the
            // current network.
            reqBody.uint32_client_type.set(2);
            reqBody.uint32_client_net.set(1);
            reqBody.uint32_client_ver.set(30001);
            reqBody.setHasFlag(true);
        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f7);
        sso.uint32_service_type.set(1);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f7", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callbackContext));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }
    //endregion

    //region 下载定位文件
    private static final int SUBCMD_APPLY_DOWNLOAD = 2;//下载定位文件

    /**
     * Asks where to fetch the file fileId, using subcommand 2. onRspDownloadFile takes the server
     * name, URL, port, cookie and version from msg_download_rsp_body.
     */
    public void applyDownload(String feedId, int type, String fileId, byte[] appId, ApplyDownloadFileCallback callbackContext) {
        oidb_cmd0x8f7.ReqBody reqBody = new oidb_cmd0x8f7.ReqBody();
        {
            reqBody.uint32_subcmd.set(SUBCMD_APPLY_DOWNLOAD);
            reqBody.uint32_client_type.set(2);
            // The network code is 1 when DingdongNetwork reports 1, and 3 for any other value. For
            // example, a reported 2 is sent as 3.
            int netType = DingdongNetwork.getNetworkType() == 1 ? 1 : 3;
            reqBody.uint32_client_net.set(netType);
            reqBody.uint32_client_ver.set(30001);
            //attrs
            oidb_cmd0x8f7.SourceID idSource = new oidb_cmd0x8f7.SourceID();
            idSource.uint32_source_type.set(type);
            if (!TextUtils.isEmpty(feedId))
                idSource.uint64_source_code.set(Long.parseLong(feedId));
            reqBody.msg_source_id.set(idSource);
            reqBody.msg_source_id.setHasFlag(true);

            // The workflow id and the fixed app id are added only when appId has at least one byte
            // and type is 3 or more. With type 2, or a null or empty appId, both fields are left
            // out.
            if (appId != null && appId.length > 0 && type >= 3) {
                reqBody.bytes_workflow_id.set(ByteStringMicro.copyFrom(appId));
                reqBody.uint64_appid.set(1800000001L);
            }


            //下载文件信息
            oidb_cmd0x8f7.ApplyDownloadReqBody applyDownloadReqBody = new oidb_cmd0x8f7.ApplyDownloadReqBody();
            {
                applyDownloadReqBody.bytes_uuid.set(ByteStringMicro.copyFromUtf8(fileId));
                applyDownloadReqBody.uint32_url_type.set(0);
            }
            reqBody.msg_download_req_body.set(applyDownloadReqBody);
            reqBody.msg_download_req_body.setHasFlag(true);
            reqBody.setHasFlag(true);
        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f7);
        sso.uint32_service_type.set(1);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f7", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callbackContext));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }

    private static final int SUBCMD_APPLY_DOWNLOAD_ABS = 3;//下载ABS

    /**
     * Asks for the ABS download data of fileId using subcommand 3. onRspDownloadAbs reads the
     * address, port, SHA, key and cookie from msg_downabs_rsp_body.
     */
    public void applyDownloadAbs(String feedId, int type, String fileId, ApplyDownloadFileABSCallback callbackContext) {
        oidb_cmd0x8f7.ReqBody reqBody = new oidb_cmd0x8f7.ReqBody();
        {
            reqBody.uint32_subcmd.set(SUBCMD_APPLY_DOWNLOAD_ABS);
            reqBody.uint32_client_type.set(2);
            int netType = DingdongNetwork.getNetworkType() == 1 ? 1 : 3;
            reqBody.uint32_client_net.set(netType);
            reqBody.uint32_client_ver.set(30001);
            //attrs
            oidb_cmd0x8f7.SourceID idSource = new oidb_cmd0x8f7.SourceID();
            idSource.uint32_source_type.set(type);
            // Unlike applyDownload and applyDelete, feedId is parsed with no emptiness check. A
            // null or empty feedId throws NumberFormatException before the callback is registered.
            idSource.uint64_source_code.set(Long.parseLong(feedId));
            reqBody.msg_source_id.set(idSource);
            reqBody.msg_source_id.setHasFlag(true);
            //下载ABS信息
            oidb_cmd0x8f7.ApplyDownAbsReq applyDownmsg_abs_req_body = new oidb_cmd0x8f7.ApplyDownAbsReq();
            {
                applyDownmsg_abs_req_body.bytes_uuid.set(ByteStringMicro.copyFromUtf8(fileId));
            }
            reqBody.msg_downabs_req_body.set(applyDownmsg_abs_req_body);
            reqBody.msg_downabs_req_body.setHasFlag(true);
            reqBody.setHasFlag(true);
        }

        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f7);
        sso.uint32_service_type.set(1);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f7", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callbackContext));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }

    private static final int SUBCMD_DEL_HSF = 4;//删除网盘文件

    /**
     * Deletes files by uuid using subcommand 4. The network code is derived the same way as in the
     * download requests.
     */
    public void applyDelete(String feedId, int type, long appId, ArrayList<String> fileListId, ApplyDelFileCallback callbackContext) {
        oidb_cmd0x8f7.ReqBody reqBody = new oidb_cmd0x8f7.ReqBody();
        {
            reqBody.uint32_subcmd.set(SUBCMD_DEL_HSF);
            reqBody.uint32_client_type.set(2);
            int netType = DingdongNetwork.getNetworkType() == 1 ? 1 : 3;
            reqBody.uint32_client_net.set(netType);
            reqBody.uint32_client_ver.set(30001);
            //attrs
            oidb_cmd0x8f7.SourceID idSource = new oidb_cmd0x8f7.SourceID();
            idSource.uint32_source_type.set(type);
            if (!TextUtils.isEmpty(feedId))
                idSource.uint64_source_code.set(Long.parseLong(feedId));

            // appId is sent only when it is positive; 0 or a negative value leaves uint64_appid
            // unset.
            if (appId > 0) {
                reqBody.uint64_appid.set(appId);
            }
            reqBody.msg_source_id.set(idSource);
            reqBody.msg_source_id.setHasFlag(true);

            //要删除的文件
            oidb_cmd0x8f7.ApplyDelReqBody applyDelReqBody = new oidb_cmd0x8f7.ApplyDelReqBody();
            {
                ArrayList<ByteStringMicro> listFeedsId = new ArrayList<ByteStringMicro>();
                // fileListId must not be null, because it is iterated directly. An empty list
                // still sends a request, just with no uuids.
                for (String strId : fileListId) {
                    listFeedsId.add(ByteStringMicro.copyFromUtf8(strId));
                }
                applyDelReqBody.rpt_bytes_uuid.set(listFeedsId);
                applyDelReqBody.setHasFlag(true);
            }
            reqBody.msg_del_req_body.set(applyDelReqBody);
            reqBody.msg_del_req_body.setHasFlag(true);
            reqBody.setHasFlag(true);

        }
        oidb_sso.OIDBSSOPkg sso = new oidb_sso.OIDBSSOPkg();
        sso.uint32_command.set(0x8f7);
        sso.uint32_service_type.set(1);
        sso.bytes_bodybuffer.set(ByteStringMicro.copyFrom(reqBody.toByteArray()));
        ToServiceMsg msg = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f7", true);
        msg.putWupBuffer(sso.toByteArray());

        //add callback
        Long seq = new Long(nextSeq());
        callbacks.put(seq, new WeakReference(callbackContext));
        msg.addAttribute(CALLBACK_SEQ_KEY, seq);
        DingdongMSFService.sendServiceMsg(msg, msgCallback);
    }

    //endregion

    //region 获取下一个序列号
    private long nextSeq() {
        // Counts up from 1 and wraps from Long.MAX_VALUE back to 1, so 0, the defaultSeq key, is
        // never returned. After a wrap, put would replace any still-pending entry that has the
        // same number.
        if (seq < Long.MAX_VALUE) {
            seq++;
        } else {
            seq = 1L;
        }
        return seq;
    }

    //endregion

    private static final int STATE_NONE = 0;
    private static final int STATE_ONE = 1;
    private static final int STATE_TWO = 2;
    private static final int STATE_THREE = 3;

    private static final int NET_WIFI = 1;
    private static final int NET_MOBILE = 2;
    private static final int CLIENT_TYPE_UPLOAD = 1;
    private static final int CLIENT_TYPE_DOWNLOAD = 2;
    private static final int CLIENT_VERSION = 30001;

    //region 获取全局计数回包
    public void onRspRedCount(int type, ToServiceMsg toServiceMsg, oidb_cmd0x8f6.RspBody rspBody, int result, String message, int amount, int dataversion) {
        // amount and dataversion are passed through exactly as the caller gives them; rspBody is
        // not read here.
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        // The entry is removed before the reference is checked, so it is cleared even when the
        // callback is gone. A second reply carrying the same sequence then finds nothing and only
        // logs a warning. Every onRsp method below follows this same lookup, remove and null-check
        // order.
        callbacks.remove(seqCode);
        RedCountCallback callback = null;
        if (callbackRef == null) {
            QLog.w("DingdongProtoManageronRspOf0x8f6", 2, "onRspOf0x8f6 回包里callback为空");
        } else {
            callback = (RedCountCallback) callbackRef.get();
            if (callback != null) {
                callback.onRedCount(type, result, message, amount, dataversion);
            }
        }
    }

    //endregion

    //region 添加动态回包
    public void onRspAddFeed(int type, ToServiceMsg toServiceMsg, oidb_0x8f8.RspBody rspBody, int result, String message) {
        // On failure dingdongId stays "", so the callback sees the error result and message with
        // an empty id. On success it gets the id from msg_add_feeds_rsp.
        String dingdongId = "";
        if (result != 0) {
            QLog.e(TAG + "onRspOf0X8F8_AddFeeds", 2, "ERR " + message);
        } else {
            dingdongId = toUtf8String(rspBody.msg_add_feeds_rsp.bytes_feeds_id.get());
        }
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        AddOrDelFeedCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0X8F8_AddFeeds", 2, "onRspOf0X8F8_AddFeeds 回包里callback为空");
        } else {
            callback = (AddOrDelFeedCallback) callbackRef.get();
            if (callback != null) {
                callback.onFeedChanged(type, result, message, dingdongId);
            }
        }
    }
    //endregion

    //region 删除动态回包
    public void onRspApplyDownload(int type, ToServiceMsg toServiceMsg, oidb_0x8f8.RspBody rspBody, int result, String message) {
        // Reads the deleted feed's id from msg_del_feeds_rsp and reports it through
        // AddOrDelFeedCallback, the callback type deleteFeed registers. On failure the id passed
        // on is "".
        String dingdongId = "";
        if (result != 0) {
            QLog.e(TAG + "onRspOf0X8F8_DelFeeds", 2, "ERR " + message);
        } else {
            dingdongId = toUtf8String(rspBody.msg_del_feeds_rsp.bytes_feeds_id.get());
        }
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        AddOrDelFeedCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0X8F8_DelFeeds", 2, "onRspOf0X8F8_DelFeeds 回包里callback为空");
        } else {
            callback = (AddOrDelFeedCallback) callbackRef.get();
            if (callback != null) {
                callback.onFeedChanged(type, result, message, dingdongId);
            }
        }
    }

    //endregion

    //region 清空中转站回包
    public void onRspApplyDownloadAbs(int type, ToServiceMsg toServiceMsg, oidb_0x8f8.RspBody rspBody, int result, String message) {
        // Builds the success and failure lists of FeedIdInfo from msg_del_litemail_index_rsp,
        // which is the reply field for quitDingdong. On failure both lists are empty, so a
        // callback has to look at result rather than at the lists.
        ArrayList<FeedIdInfo> listSuccessFeeds = new ArrayList<FeedIdInfo>();
        ArrayList<FeedIdInfo> listFailFeeds = new ArrayList<FeedIdInfo>();

        if (result != 0) {
            QLog.e(TAG + "onRspOf0X8F8_QuitDingdong", 2, "ERR " + message);
        } else {
            List<oidb_0x8f8.LiteMailIndexInfo> rptMsgSuccLiteMailIndex = rspBody.msg_del_litemail_index_rsp.rpt_msg_succ_lite_mail_index.get();
            List<oidb_0x8f8.LiteMailIndexInfo> rptMsgFailLiteMailIndex = rspBody.msg_del_litemail_index_rsp.rpt_msg_fail_lite_mail_index.get();
            if (rptMsgSuccLiteMailIndex != null) {
                for (oidb_0x8f8.LiteMailIndexInfo item : rptMsgSuccLiteMailIndex) {
                    FeedIdInfo feedIdInfo = new FeedIdInfo();
                    feedIdInfo.feedId = toUtf8String(item.bytes_feeds_id.get());
                    // The source code is turned back into a decimal string so that FeedIdInfo
                    // matches the form quitDingdong parses. For example, code 12345 becomes
                    // "12345".
                    feedIdInfo.sourceId = String.valueOf(item.msg_source_id.uint64_source_code.get());
                    feedIdInfo.sourceType = item.msg_source_id.uint32_source_type.get();
                    listSuccessFeeds.add(feedIdInfo);
                }
            }

            if (rptMsgFailLiteMailIndex != null) {
                for (oidb_0x8f8.LiteMailIndexInfo item : rptMsgFailLiteMailIndex) {
                    FeedIdInfo feedIdInfo = new FeedIdInfo();
                    feedIdInfo.feedId = toUtf8String(item.bytes_feeds_id.get());
                    feedIdInfo.sourceId = String.valueOf(item.msg_source_id.uint64_source_code.get());
                    feedIdInfo.sourceType = item.msg_source_id.uint32_source_type.get();
                    listFailFeeds.add(feedIdInfo);
                }
            }
        }
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        QuitDingdongCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0X8F8_QuitDingdong", 2, "onRspOf0X8F8_QuitDingdong 回包里callback为空");
        } else {
            callback = (QuitDingdongCallback) callbackRef.get();
            if (callback != null) {
                callback.onQuit(type, result, message, listSuccessFeeds, listFailFeeds);
            }
        }
    }
    //endregion

    //region 添加评论回包
    public void onRspAddComment(int type, ToServiceMsg toServiceMsg, oidb_0x8f8.RspBody rspBody, int result, String message) {
        // These defaults reach the callback unchanged when result is non-zero: an empty id,
        // comment id 0 and count 0.
        String dingdongId = "";
        int commentId = 0;
        int commentCount = 0;
        if (result != 0) {
            QLog.e(TAG + "onRspOf0X8F8_AddComment", 2, "添加评论失败 ERR " + message);
        } else {
            dingdongId = toUtf8String(rspBody.msg_add_cmmnt_rsp.bytes_feeds_id.get());
            commentId = rspBody.msg_add_cmmnt_rsp.uint32_cmmnt_id.get();
            commentCount = rspBody.msg_add_cmmnt_rsp.uint32_cmmnt_count.get();
        }
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        AddOrDelCommentCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0X8F8_AddComment", 2, "onRspOf0X8F8_AddComment 回包里callback为空");
        } else {
            callback = (AddOrDelCommentCallback) callbackRef.get();
            if (callback != null) {
                callback.onCommentChanged(type, result, message, dingdongId, commentId, commentCount);
            }
        }
    }

    //endregion

    //region 下载文件回包
    public void onRspDownloadFile(int type, ToServiceMsg toServiceMsg, oidb_cmd0x8f7.RspBody rspBody, int result, String message) {
        // The fields are filled only on success, and only when msg_download_rsp_body is present.
        // Otherwise the callback receives "" for strings, 0 for numbers and a null URL.
        String serverName = "";
        int serverPort = 0;
        byte[] url = null;
        String cookieName = "";
        String cookieVal = "";
        int version = 0;
        if (result != 0) {
            QLog.e(TAG + "onRspOf0x8f7_DownloadFile", 2, "ERR " + message);
        } else {
            long commandId = rspBody.msg_source_id.uint64_source_code.get();
            int subcmd = rspBody.msg_source_id.uint32_source_type.get();

            if (rspBody.msg_download_rsp_body.has()) {
                serverName = toUtf8String(rspBody.msg_download_rsp_body.bytes_server_name.get());
                url = toBytes(rspBody.msg_download_rsp_body.bytes_url.get());
                serverPort = rspBody.msg_download_rsp_body.uint32_download_port.get();
                cookieName = toUtf8String(rspBody.msg_download_rsp_body.bytes_cookie_name.get());
                cookieVal = toUtf8String(rspBody.msg_download_rsp_body.bytes_cookie_val.get());
                version = rspBody.msg_download_rsp_body.uint32_version.get();
            }
        }
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        ApplyDownloadFileCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0x8f7_DownloadFile", 2, "onRspOf0x8f7_DownloadFile 回包里callback为空");
        } else {
            callback = (ApplyDownloadFileCallback) callbackRef.get();
            if (callback != null) {
                // Argument order: the server name goes into the interface's fourth parameter and
                // the URL bytes into the fifth, whatever those parameters are called.
                callback.onDownloadFile(type, result, message, serverName, url, serverPort, cookieName, cookieVal, version);
            }
        }
    }

    //endregion

    //region 上传文件回包
    public void onRspApplyUpload(int type, ToServiceMsg toServiceMsg, oidb_cmd0x8f7.RspBody rspBody, int result, String message) {
        // The defaults stand whenever result is non-zero or msg_upload_rsp_body is absent: "" for
        // strings, 0 for numbers, false for fileExist and null for the three byte arrays. The
        // server name is passed in the parameter listed as uploadadr.
        String serverName = "";
        int serverPort = 0;
        boolean fileExist = false;
        String uuid = "";
        byte[] checkKey = null;
        byte[] randomSha = null;
        byte[] conflictKey = null;
        int expiredTime = 0;
        int version = 0;
        int uploadip = 0;
        if (result != 0) {
            QLog.e(TAG + "onRspOf0x8f7_ApplyUpload", 2, "ERR " + message);
        } else {
            long commandId = rspBody.msg_source_id.uint64_source_code.get();
            int subcmd = rspBody.msg_source_id.uint32_source_type.get();

            if (rspBody.msg_upload_rsp_body.has()) {
                fileExist = rspBody.msg_upload_rsp_body.bool_file_exist.get();
                uuid = toUtf8String(rspBody.msg_upload_rsp_body.bytes_uuid.get());
                checkKey = toBytes(rspBody.msg_upload_rsp_body.bytes_check_key.get());
                serverName = toUtf8String(rspBody.msg_upload_rsp_body.bytes_server_name.get());
                serverPort = rspBody.msg_upload_rsp_body.uint32_server_port.get();
                randomSha = toBytes(rspBody.msg_upload_rsp_body.bytes_random_sha.get());
                conflictKey = toBytes(rspBody.msg_upload_rsp_body.bytes_conflict_key.get());
                expiredTime = rspBody.msg_upload_rsp_body.uint32_expired_time.get();
                version = rspBody.msg_upload_rsp_body.uint32_version.get();
                uploadip = rspBody.msg_upload_rsp_body.uint32_uploadip.get();
            }
        }
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        ApplyUploadFileCallBack callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0x8f7_ApplyUpload", 2, "onRspOf0x8f7_ApplyUpload 回包里callback为空");
        } else {
            callback = (ApplyUploadFileCallBack) callbackRef.get();
            if (callback != null) {
                callback.onUploadFile(type, result, message, fileExist, uuid, checkKey, serverName, serverPort, randomSha, conflictKey, expiredTime, version, uploadip);
            }
        }
    }

    //endregion

    //region abs 准备下载文件回包
    public void onRspDownloadAbs(int type, ToServiceMsg toServiceMsg, oidb_cmd0x8f7.RspBody rspBody, int result, String message) {
        // Every string here, including fileSha and downloadKey, is decoded as UTF-8. The upload
        // reply, by contrast, keeps its SHA and key values as byte arrays.
        int downloadIp = 0;
        String downloadDns = "";
        int downloadPort = 0;
        String fileSha = "";
        String downloadKey = "";
        String cookie = "";

        if (result != 0) {
            QLog.e(TAG + "onRspOf0x8f7_DownloadAbs", 2, "ERR " + message);
        } else {
            if (rspBody.msg_downabs_rsp_body.has()) {
                downloadIp = rspBody.msg_downabs_rsp_body.uint32_download_ip.get();
                downloadDns = toUtf8String(rspBody.msg_downabs_rsp_body.bytes_download_dns.get());
                downloadPort = rspBody.msg_downabs_rsp_body.uint32_download_port.get();
                fileSha = toUtf8String(rspBody.msg_downabs_rsp_body.bytes_file_sha.get());
                downloadKey = toUtf8String(rspBody.msg_downabs_rsp_body.bytes_download_key.get());
                cookie = toUtf8String(rspBody.msg_downabs_rsp_body.bytes_cookie.get());
            }
        }
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        ApplyDownloadFileABSCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0x8f7_DownloadAbs", 2, "onRspOf0x8f7_DownloadAbs 回包里callback为空");
        } else {
            callback = (ApplyDownloadFileABSCallback) callbackRef.get();
            if (callback != null) {
                callback.onDownloadAbs(type, result, message, downloadIp, downloadDns, downloadPort, fileSha, downloadKey, cookie);
            }
        }
    }
    //endregion

    //region 删除文件回包
    public void onRspDelFile(int type, ToServiceMsg toServiceMsg, oidb_cmd0x8f7.RspBody rspBody, int result, String message) {
        // rspBody is never read, so the callback learns only result and message. A failure here is
        // logged at warning level instead of error level.
        if (result != 0) {
            QLog.w(TAG + "onRspOf0x8f7_DelFile", 2, "ERR " + message);
        }

        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        ApplyDelFileCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0x8f7_DelFile", 2, "onRspOf0x8f7_DelFile 回包里callback为空");
        } else {
            callback = (ApplyDelFileCallback) callbackRef.get();
            if (callback != null) {
                callback.onDelFile(type, result, message);
            }
        }
    }
    //endregion

    //region 删除评论回包
    public void onRspDeleteComment(int type, ToServiceMsg toServiceMsg, oidb_0x8f8.RspBody rspBody, int result, String message) {
        String dingdongId = "";
        int commentId = 0;
        if (result != 0) {
            QLog.e(TAG + "onRspOf0X8F8_DelComment", 2, "ERR " + message);
        } else {
            // On success the feed id and comment id come from msg_del_cmmnt_rsp; on failure they
            // stay "" and 0.
            dingdongId = toUtf8String(rspBody.msg_del_cmmnt_rsp.bytes_feeds_id.get());
            commentId = rspBody.msg_del_cmmnt_rsp.uint32_cmmnt_id.get();
        }
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        AddOrDelCommentCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0X8F8_DelComment", 2, "onRspOf0X8F8_DelComment 回包里callback为空");
        } else {
            callback = (AddOrDelCommentCallback) callbackRef.get();
            if (callback != null) {
                // The delete reply supplies no comment count here, so -1 is passed in its place;
                // onRspAddComment passes the real count.
                callback.onCommentChanged(type, result, message, dingdongId, commentId, -1);
            }
        }
    }
    //endregion

    //region dingdong 状态设置回包
    public void onRspSetFeedsState(int type, ToServiceMsg toServiceMsg, oidb_0x8f8.RspBody rspBody, int result, String message) {
        // The source is read from rspBody before result is checked, so rspBody must be non-null
        // even for failed replies. Without msg_source_id the callback gets "" and 0 as the source.
        ArrayList<String> listSuccessFeeds = new ArrayList<String>();
        ArrayList<String> listFailFeeds = new ArrayList<String>();

        String sourceId = "";
        int sourceType = 0;
        if(rspBody.msg_source_id.has()) {
            long commandId = rspBody.msg_source_id.uint64_source_code.get();
            int subcmd = rspBody.msg_source_id.uint32_source_type.get();
            {
                sourceId = String.valueOf(commandId);
                sourceType = subcmd;
            }
        }
        if (result != 0) {
            QLog.e(TAG + "onRspOf0X8F8_ConfirmFeeds", 2, "ERR " + message);
        } else {
            // Success and failure ids arrive as UTF-8 feed ids. Without msg_set_asyncmsg_state_rsp
            // both lists stay empty, even when result is 0.
            if (rspBody.msg_set_asyncmsg_state_rsp.has()) {
                List<ByteStringMicro> listSuccess = rspBody.msg_set_asyncmsg_state_rsp.rpt_bytes_success_feeds_id.get();
                List<ByteStringMicro> listFail = rspBody.msg_set_asyncmsg_state_rsp.rpt_bytes_fail_feeds_id.get();

                if (listSuccess != null) {
                    for (ByteStringMicro item : listSuccess) {
                        String strId = item.toStringUtf8();
                        listSuccessFeeds.add(strId);
                    }
                }

                if (listFail != null) {
                    for (ByteStringMicro item : listFail) {
                        String strId = item.toStringUtf8();
                        listFailFeeds.add(strId);
                    }
                }
            }
        }

        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        SetFeedsStateCallback callback = null;
        if (callbackRef == null) {
            QLog.w("DingdongProtoManageronRspOf0X8F8_ConfirmFeeds", 2, "onRspOf0X8F8_ConfirmFeeds 回包里callback为空");
        } else {
            callback = (SetFeedsStateCallback) callbackRef.get();
            if (callback != null) {
                callback.onFeedsStateSet(type, result, message, sourceId, sourceType, listSuccessFeeds, listFailFeeds);
            }
        }
    }
    //endregion

    //region by uin中转站回包
    public void onRspListByUin(int type, ToServiceMsg toServiceMsg, oidb_0x8f9.RspBody rspBody, int result, String message) {
        // The callback's result and log are the inner uint32_result and bytes_err_msg from
        // msg_litemail_list, not the outer result and message. If the outer result is non-zero or
        // that block is missing, the callback gets 0, "", zero times and three empty lists.
        int start = 0;
        int end = 0;
        int error = 0;
        String text = "";
        ArrayList<DingdongFeedsData> listFeedsSucess = new ArrayList<DingdongFeedsData>();
        ArrayList<DingdongFeedsData> listFeedsRepeat = new ArrayList<DingdongFeedsData>();
        ArrayList<DingdongFeedsData> listFeedsFailed = new ArrayList<DingdongFeedsData>();
        if (result != 0) {
            QLog.e(TAG + "onRspOf0X8F9_GetDingdongListByUinReq", 2, "ERR " + message);
        } else {
            if (rspBody.msg_litemail_list.has()) {
                oidb_0x8f9.GetLiteMailListByUinRsp getLiteMailListByUinRsp = rspBody.msg_litemail_list.get();
                start = getLiteMailListByUinRsp.uint32_start_time.get();
                end = getLiteMailListByUinRsp.uint32_end_time.get();
                error = getLiteMailListByUinRsp.uint32_result.get();
                text = toUtf8String(getLiteMailListByUinRsp.bytes_err_msg.get());

                if (getLiteMailListByUinRsp.rpt_msg_litemail_list.has()) {
                    List<oidb_0x8f9.LiteMail> rptMsgLiteMailList = getLiteMailListByUinRsp.rpt_msg_litemail_list.get();
                    if (rptMsgLiteMailList != null) {
                        int errorType;
                        for (oidb_0x8f9.LiteMail litemail : rptMsgLiteMailList) {
                            errorType = litemail.uint32_result.get();

                            // A per-item result of 1 goes to the success list, 2 to the repeat
                            // list and 3 to the failed list; any other value drops the item. For
                            // example, items with results 1, 2, 3 and 7 give one entry in each
                            // list and lose the last item.
                            if (errorType == 1) {
                                DingdongFeedsData data = convertRecord(litemail.msg_mail.get());
                                //文件信息和concernUin信息在convert时填了，往listFeeds里增东西
                                listFeedsSucess.add(data);
                            } else if (errorType == 2) {
                                String feedsId = toUtf8String(litemail.msg_mail.bytes_feeds_id.get());
                                DingdongFeedsData data = convertRecord(litemail.msg_mail.get());
                                //文件信息和concernUin信息在convert时填了，往listFeeds里增东西
                                listFeedsRepeat.add(data);
                            } else if (errorType == 3) {
                                String feedsId = toUtf8String(litemail.msg_mail.bytes_feeds_id.get());
                                DingdongFeedsData data = convertRecord(litemail.msg_mail.get());
                                //文件信息和concernUin信息在convert时填了，往listFeeds里增东西
                                listFeedsFailed.add(data);
                            }
                        }
                    }
                }
            }
        }
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        GetDingdongListByUinCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0X8F9_GetDingdongListByUinReq", 2, "onRspOf0x8f7_DownloadAbs 回包里callback为空");
        } else {
            callback = (GetDingdongListByUinCallback) callbackRef.get();
            if (callback != null) {
                callback.onListByUin(type, error, text, start, end, listFeedsSucess, listFeedsRepeat, listFeedsFailed);
            }
        }
    }

    //endregion

    //region 中转站回包
    public void onRspGetSingle(int type, ToServiceMsg toServiceMsg, oidb_0x8f9.RspBody rspBody, int result, String message) {
        // The callback is looked up before result is checked, because both branches may use it.
        // hasMore is always false for this reply.
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        GetSingleOrListFeedsCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0X8F9_GetSingleDingdong", 2, "onRspOf0X8F9_GetSingleDingdong 回包里callback为空");
        } else {
            callback = (GetSingleOrListFeedsCallback) callbackRef.get();
        }

        boolean hasMore = false;
        if (result != 0) {
            QLog.e(TAG + "onRspOf0X8F9_GetSingleDingdong", 2, "ERR " + message);
            if (callback != null) {
                callback.onFeeds(type, result, message, hasMore, null);
            }
        } else {
            // Success goes through notifyFeedsCallback, which reports type 1000 and result 0
            // instead of this reply's type, and also caches the feeds.
            notifyFeedsCallback(TAG + "onRspOf0X8F9_GetSingleDingdong", rspBody, hasMore, callback);
        }
    }

    //endregion

    //region 评论回包
    public void onRspComments(int type, ToServiceMsg toServiceMsg, oidb_0x8f9.RspBody rspBody, int result, String message) {
        // The list stays empty on failure or when rpt_feeds_comments is absent. Each record still
        // produces an entry even when it has no comment content.
        ArrayList<DingdongCommentEntity> listComment = new ArrayList<>();
        if (result != 0) {
            QLog.e(TAG + "onRspOf0X8F9_GetSingleDingdongComment", 2, "ERR " + message);
        } else {
            long sourceCode = 0;
            if (rspBody.rpt_feeds_comments.has()) {
                List<oidb_0x8f9.GroupFeedsCommentRecord> listGroupFeedsComment = rspBody.rpt_feeds_comments.get();
                int repeatCount = listGroupFeedsComment.size();
                for (oidb_0x8f9.GroupFeedsCommentRecord itemRecord : listGroupFeedsComment) {
                    DingdongCommentEntity data = new DingdongCommentEntity();

                    {
                        String feedId = toUtf8String(itemRecord.bytes_feeds_id.get());
                        int sourceType = itemRecord.msg_source_id.uint32_source_type.get();
                        sourceCode = itemRecord.msg_source_id.uint64_source_code.get();
                        long uinFrom = itemRecord.uint64_from_uin.get();
                        int commentId = itemRecord.uint32_comment_id.get();
                        int commentFlag = itemRecord.uint32_comment_flag.get();
                        int createTime = itemRecord.uint32_create_time.get();
                        int modifyTime = itemRecord.uint32_modify_time.get();

                        data.fromUin = uinFrom;
                        data.commentId = commentId;
                        data.commentFlag = commentFlag;
                        data.createTime = createTime;
                        data.modifyTime = modifyTime;

                        if (itemRecord.msg_comment_content.has()) {
                            group_feeds.GroupFeedsMessage groupFeedsMessage = itemRecord.msg_comment_content.get();
                            {
                                if (groupFeedsMessage.rpt_feeds_content.has()) {
                                    List<group_feeds.GroupFeedsMessage.MessageContent> listFeedsContent = groupFeedsMessage.rpt_feeds_content.get();
                                    int errorExcept = listFeedsContent.size();

                                    for (group_feeds.GroupFeedsMessage.MessageContent item : listFeedsContent) {
                                        int contentType = item.enum_content_type.get();
                                        // Only text content is kept. With several text entries,
                                        // each one overwrites data.content, so the last one wins;
                                        // other content types are only logged.
                                        if (contentType == 0) {
                                            String contentValue = toUtf8String(item.bytes_content_value.get());
                                            data.content = contentValue;
                                        } else {
                                            QLog.w(TAG + "onRspOf0X8F9_GetSingleDingdongComment", 2, "目前comment没有文本以外的格式");
                                        }
                                    }
                                }

                                if (groupFeedsMessage.rpt_concern_uin.has()) {
                                    String logConcernUinStrList = "";
                                    List<Long> listConcernUin = groupFeedsMessage.rpt_concern_uin.get();
                                    for (long concernUin : listConcernUin) {
                                        String strCocernUin = String.valueOf(concernUin);
                                        QLog.w(TAG + "onRspOf0X8F9_GetSingleDingdongComment", 2, "n评论的关注人为%" + strCocernUin);
                                        // The uins are joined with a trailing ';', so 111 and 222
                                        // give "111;222;". Each uin is also logged on its own
                                        // line.
                                        logConcernUinStrList += concernUin + ";";
                                    }

                                    data.concernUinStrlist = logConcernUinStrList;
                                }
                            }
                        }
                    }
                    listComment.add(data);
                }
            }
        }
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        GetCommentCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0X8F9_GetSingleDingdongComment", 2, "onRspOf0X8F9_GetSingleDingdongComment 回包里callback为空");
        } else {
            callback = (GetCommentCallback) callbackRef.get();
            if (callback != null) {
                callback.onComments(type, result, message, listComment);
            }
        }
    }

    //endregion

    //region 设置列表已读回包
    public void onRspSetListReadByTime(int type, ToServiceMsg toServiceMsg, oidb_0x8f9.RspBody rspBody, int result, String message) {
        // rspBody is read whatever the outer result is. setTime holds the inner uint32_result, and
        // the callback receives type 1000, that value as its result and the inner error message as
        // its log.
        int setTime = 0;
        String setMessage = "";
        if (rspBody.msg_set_all_litemail_readed_by_endtime.has()) {
            setTime = rspBody.msg_set_all_litemail_readed_by_endtime.uint32_result.get();
            setMessage = toUtf8String(rspBody.msg_set_all_litemail_readed_by_endtime.bytes_err_msg.get());
        }

        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        SetDingdongListTimeReadCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0X8F9_SetFeedsReadByTime", 2, "onRspOf0X8F9_SetFeedsReadByTime 回包里callback为空");
        } else {
            callback = (SetDingdongListTimeReadCallback) callbackRef.get();
            if (callback != null) {
                callback.onReadTimeSet(1000, setTime, setMessage);
            }
        }
    }

    //endregion

    //region GroupFeedsRecord2DingdongFeedsData
    public DingdongFeedsData convertRecord(oidb_0x8f9.GroupFeedsRecord itemRecord) {
        // Copies one GroupFeedsRecord into DingdongFeedsData: ids, times, the comment count and
        // the three state flags; text and attachments from msg_feeds_content; and concern uins
        // from rpt_concern_uin_info. It appends to data.listAttachmentInfo and
        // data.listConcernUin, so DingdongFeedsData must create those lists itself.
        DingdongFeedsData data = new DingdongFeedsData();
        {
            long uinfrom = itemRecord.uint64_from_uin.get();
            String feedId = itemRecord.bytes_feeds_id.get().toStringUtf8();
            int feedsFlag = itemRecord.uint32_feeds_flag.get();
            int createTime = itemRecord.uint32_create_time.get();
            int modifyTime = itemRecord.uint32_modify_time.get();
            int commentNum = itemRecord.uint32_comment_num.get();
            int readFlag = itemRecord.msg_feeds_state.uint32_readed_flag.get();
            int ignoreFlag = itemRecord.msg_feeds_state.uint32_ignored_flag.get();
            int confirmFlag = itemRecord.msg_feeds_state.uint32_concern_flag.get();

            data.feedId = feedId;
            data.sourceType = itemRecord.msg_source_id.uint32_source_type.get();
            data.sourceId = String.valueOf(itemRecord.msg_source_id.uint64_source_code.get());
            data.fromUin = String.valueOf(uinfrom);
            data.feedsflag = feedsFlag;
            data.createTime = createTime;
            data.modifyTime = modifyTime;
            data.commentNum = commentNum;

            data.stateConcernFlag = confirmFlag;
            data.stateIgnoreFlag = ignoreFlag;
            data.stateReadFlag = readFlag;

            // bMySelfConcern starts at 0 and becomes 1 when DingdongHelper.isSelfAccount accepts
            // the sender or any concern uin further down. Nothing sets it back to 0.
            data.bMySelfConcern = 0;

            if(DingdongHelper.isSelfAccount(data.fromUin)) {
                data.bMySelfConcern = 1;
            }
        }

        if (itemRecord.msg_feeds_content.has()) {
            group_feeds.GroupFeedsMessage groupFeedsMessage = itemRecord.msg_feeds_content.get();
            {
                int longDataType = groupFeedsMessage.enum_feeds_type.get();
                if (groupFeedsMessage.rpt_feeds_content.has()) {
                    List<group_feeds.GroupFeedsMessage.MessageContent> listFeedsContent = groupFeedsMessage.rpt_feeds_content.get();
                    int errorExcept = listFeedsContent.size();
                    for (group_feeds.GroupFeedsMessage.MessageContent item : listFeedsContent) {
                        int contentType = item.enum_content_type.get();
                        // Types 0 and 5 mirror what addFeed writes. Several text entries leave the
                        // last one in feedsText, and unknown types are only logged.
                        if (contentType == 0) {
                            String contentValue = toUtf8String(item.bytes_content_value.get());
                            data.feedsText = contentValue;
                        } else if (contentType == 5) {
                            DingdongAttachmentEntity itemInfo = new DingdongAttachmentEntity();
                            // Each attachment and each concern entry copies feedId, sourceId and
                            // sourceType from data. Those fields must therefore be set before
                            // these loops, as they are in the block above.
                            itemInfo.feedId = data.feedId;
                            itemInfo.sourceId = data.sourceId;
                            itemInfo.sourceType = data.sourceType;
                            itemInfo.name = toUtf8String(item.bytes_file_name.get());
                            itemInfo.size = item.uint64_file_size.get();
                            itemInfo.sha = toBytes(item.bytes_file_content_sha.get());
                            itemInfo.md5 = toBytes(item.bytes_file_md5.get());
                            itemInfo.fileId = toUtf8String(item.bytes_file_uuid.get());
                            data.listAttachmentInfo.add(itemInfo);
                        } else {
                            QLog.w(TAG + "GroupFeedsRecord2DingdongFeedsData", 2, "listFeedContent的unKnow");
                        }
                    }
                }
            }
        }

        if (itemRecord.rpt_concern_uin_info.has()) {
            List<oidb_0x8f9.ConcernUinInfo> rptConcernUinInfo = itemRecord.rpt_concern_uin_info.get();
            int itemErrorCount = rptConcernUinInfo.size();
            for (oidb_0x8f9.ConcernUinInfo item : rptConcernUinInfo) {
                long concernuinfrom = item.uint64_concern_uin.get();
                int confirmTime = item.uint32_confirm_time.get();
                int readTime = item.uint32_read_time.get();

                DingdongConcernUinEntity concernUinInfo = new DingdongConcernUinEntity();
                concernUinInfo.feedId = data.feedId;
                concernUinInfo.sourceId = data.sourceId;
                concernUinInfo.sourceType = data.sourceType;
                concernUinInfo.concernUin = String.valueOf(concernuinfrom);
                concernUinInfo.confirmTime = confirmTime;
                concernUinInfo.readTime = readTime;

                data.listConcernUin.add(concernUinInfo);


                if(DingdongHelper.isSelfAccount(concernUinInfo.concernUin)) {
                    data.bMySelfConcern = 1;
                }
            }
        }
        return data;
    }
    //endregion

    //region 刷新缓存
    public void updateFeedsCache(ArrayList<DingdongFeedsData> listFeeds, ArrayList<DingdongFeedsData> listExpiredFeeds) {
        // Fetches the data proxy manager by its numeric id. If it exists, the fresh feeds are
        // inserted or replaced and the expired ones deleted. A null or empty list is skipped, so
        // either argument may be null.
        DingdongDataProxyManager proxyManager = (DingdongDataProxyManager) appInterface.getManager(10);
        if (proxyManager != null) {
            if (listFeeds != null && listFeeds.size() > 0) {
                proxyManager.insertOrReplaceFeeds(listFeeds, null);
            }

            if (listExpiredFeeds != null && listExpiredFeeds.size() > 0) {
                proxyManager.deleteFeeds(listExpiredFeeds, null);
            }
        }
    }
    //endregion

    //region 统一回包处理
    protected void notifyFeedsCallback(String logTag, oidb_0x8f9.RspBody rspBody, boolean hasMore, GetSingleOrListFeedsCallback callback) {
        // Converts every record in rpt_feeds_recored and reports them with a fixed type 1000,
        // result 0 and an empty log. The cache is written only when a callback exists, so if the
        // caller's callback is gone the records are neither delivered nor cached. With zero
        // records the callback gets an empty list and updateFeedsCache writes nothing.
        int feedSize = 0;
        ArrayList<DingdongFeedsData> listFeeds = new ArrayList<DingdongFeedsData>();
        if (rspBody.rpt_feeds_recored.has()) {
            long commandId = rspBody.msg_source_id.uint64_source_code.get();

            List<oidb_0x8f9.GroupFeedsRecord> listGroupFeeds = rspBody.rpt_feeds_recored.get();
            feedSize = listGroupFeeds.size();
            for (oidb_0x8f9.GroupFeedsRecord itemRecord : listGroupFeeds) {
                DingdongFeedsData data = convertRecord(itemRecord);
                //文件信息和concernUin信息在convert时填了，往listFeeds里增东西
                listFeeds.add(data);
            }
        }

        if (callback != null) {
            callback.onFeeds(1000, 0, "", hasMore, listFeeds);
            //中转站数据的cache
            updateFeedsCache(listFeeds, null);
        }
    }

    //endregion

    //region 同步获取中转站列表回包
    public void onRspGetList(int type, ToServiceMsg toServiceMsg, oidb_0x8f9.RspBody rspBody, int result, String message) {
        // On failure the callback gets true together with a null list. On success it gets
        // !hasMore, true when the reply flag says nothing more, as the group list reads it.
        Long seqCode = (Long) toServiceMsg.getAttribute(CALLBACK_SEQ_KEY, defaultSeq);
        WeakReference callbackRef = (WeakReference) callbacks.get(seqCode);
        callbacks.remove(seqCode);
        GetSingleOrListFeedsCallback callback = null;
        if (callbackRef == null) {
            QLog.w(TAG + "onRspOf0X8F9_GetList", 2, "onRspOf0X8F9_GetList 回包里callback为空");
        } else {
            callback = (GetSingleOrListFeedsCallback) callbackRef.get();
        }

        // On failure the callback receives this reply's own type and result. On success
        // notifyFeedsCallback replaces them with 1000 and 0.
        if (result != 0) {
            QLog.e(TAG + "onRspOf0X8F9_GetList", 2, "ERR  " + message);
            if (callback != null) {
                callback.onFeeds(type, result, message, true, null);
            }
        } else {
            //0有更多 1无更多
            boolean hasMore = rspBody.uint32_feeds_rsp_flag.get() != 0 ? false : true;
            // Any non-zero flag counts the same as 1. Flag 0 gives hasMore true, so false is
            // passed; flag 1 or 2 gives hasMore false, so true is passed.
            notifyFeedsCallback(TAG + "onRspOf0X8F9_GetList", rspBody, !hasMore, callback);
        }
    }

    //endregion

    //region 返回统一toUtf8String
    public String toUtf8String(ByteStringMicro value) {
        // Used by the replies so that a null ByteStringMicro becomes "" instead of throwing.
        return value != null ? value.toStringUtf8() : "";
    }
    //endregion

    //region 返回统一toBytes
    private byte[] toBytes(ByteStringMicro value) {
        // null stays null, so the byte array arguments passed to the callbacks may be null.
        return value != null ? value.toByteArray() : null;
    }
    //endregion

    //region removeCallback
    public boolean removeCallback(Object callback) {
        // Removes every pending entry whose reference currently yields this exact object (compared
        // with ==) and returns true if any was removed. A callback registered for two pending
        // requests, say seq 4 and 7, loses both entries, and their replies later only log. Passing
        // null removes exactly the entries whose reference already yields null.
        if (!callbacks.isEmpty()) {
            // Locking on the table itself, which is the same monitor Hashtable's own methods use,
            // keeps other threads from putting or removing entries while the keys are walked.
            synchronized (callbacks) {
                boolean found = false;
                for (Enumeration enumeration = callbacks.keys(); enumeration.hasMoreElements(); ) {
                    Long seq = (Long) enumeration.nextElement();
                    WeakReference reference = (WeakReference) callbacks.get(seq);
                    if (reference != null && reference.get() == callback) {
                        callbacks.remove(seq);
                        found = true;
                    }
                }
                return found;
            }
        }
        return false;
    }
    //endregion

    //region 类回调接口
    public interface RedCountCallback {
        /**
         * Receives the reply's type, result and message, plus the counter values from
         * onRspRedCount.
         */
        public void onRedCount(int type, int result, String log, int amount, int dataversion);
    }

    public interface SetFeedsStateCallback {
        /**
         * Called from onRspSetFeedsState, or immediately from setFeedsState with result -1 when
         * the id list is null. Both lists hold UTF-8 feed ids.
         */
        public void onFeedsStateSet(
                int type,
                int result,
                String log,
                String sourceId,
                int sourceType,
                List<String> successFeedsIds,
                List<String> failedFeedsIds);
    }

    public interface AddOrDelFeedCallback {
        /**
         * Used both for adding and for deleting a feed. dingdongId is "" whenever result is
         * non-zero.
         */
        public void onFeedChanged(int type, int result, String log, String dingdongId);
    }

    public interface AddOrDelCommentCallback {
        /**
         * commentCount is -1 on delete replies and 0 whenever result is non-zero.
         */
        public void onCommentChanged(int type, int result, String log, String dingdongId,
                                     int commentId, int commentCount);
    }

    public interface QuitDingdongCallback {
        /**
         * Both lists are empty whenever result is non-zero. Each FeedIdInfo carries its feed id
         * and its source as a decimal string.
         */
        public void onQuit(
                int type,
                int result,
                String log,
                ArrayList<FeedIdInfo> successFeeds,
                ArrayList<FeedIdInfo> failedFeeds);
    }

    public interface GetSingleOrListFeedsCallback {
        /**
         * listFeeds is null on failure. On success, type is 1000 and result is 0, as set by
         * notifyFeedsCallback.
         */
        public void onFeeds(int type, int result, String log, boolean hasMore, ArrayList<DingdongFeedsData> listFeeds);
    }

    public interface GetCommentCallback {
        /**
         * listComment is empty on failure, and each entry's text is the last text content of its
         * record.
         */
        public void onComments(int type, int result, String log, ArrayList<DingdongCommentEntity> listComment);
    }

    public interface SetDingdongListTimeReadCallback {
        /**
         * type is always 1000 here, and result is the inner result of the set-read block.
         */
        public void onReadTimeSet(int type, int result, String log);
    }

    public interface GetDingdongListByUinCallback {
        /**
         * result and log come from the inner list block. Items are split into the three lists by
         * their per-item result of 1, 2 or 3.
         */
        public void onListByUin(int type, int result, String log, int start, int end,
                                ArrayList<DingdongFeedsData> listFeedsScucess,
                                ArrayList<DingdongFeedsData> listFeedsRepeat,
                                ArrayList<DingdongFeedsData> listFeedsFailed
        );
    }

    public interface ApplyUploadFileCallBack {
        /**
         * On failure, or when there is no upload body, strings are "", numbers 0, isFileExisted
         * false and the byte arrays null.
         */
        public void onUploadFile(int type, int result, String log,
                                 boolean isFileExisted,
                                 String uuid,
                                 byte[] checkKey,
                                 String uploadadr,
                                 int uploadport,
                                 byte[] randomSha,
                                 byte[] conflictKey,
                                 int expiredTime,
                                 int version,
                                 int uploadIp);
    }

    public interface ApplyDownloadFileCallback {
        /**
         * The fourth argument receives the server name and the fifth the URL bytes, which may be
         * null.
         */
        public void onDownloadFile(int type, int result, String log,
                                   String url,
                                   byte[] uuid,
                                   int port,
                                   String cookiename,
                                   String cookieval,
                                   int version);
    }

    public interface ApplyDownloadFileABSCallback {
        /**
         * Every string argument is UTF-8 decoded, and all values keep their defaults of 0 or "" on
         * failure.
         */
        public void onDownloadAbs(int type, int result, String log,
                                  int downloadIp,
                                  String downloadDns,
                                  int downloadPort,
                                  String fileSha,
                                  String downloadKey,
                                  String cookie);
    }

    public interface ApplyDelFileCallback {
        /**
         * Carries only the reply's type, result and message.
         */
        public void onDelFile(int type, int result, String log);
    }

    //endregion

    //region FeedIdInfo
    public static class FeedIdInfo {
        /**
         * Sent as UTF-8 bytes in quitDingdong and read back the same way in its reply.
         */
        public String feedId;
        /**
         * Holds the numeric source code as a decimal string, which quitDingdong parses with
         * Long.parseLong.
         */
        public String sourceId;
        public int sourceType;
    }
    //endregion

}
