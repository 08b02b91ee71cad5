// Plain stand-in for the host messenger's protobuf messages of this command. Field numbers are
// this project's own (declaration order) and are shared by the plug-in and the backend replacement.
package tencent.im.oidb.cmd0x8f9;

import com.tencent.mobileqq.pb.*;
import com.trunk.group_feeds.group_feeds.GroupFeedsMessage;

public final class oidb_0x8f9 {
    private oidb_0x8f9() {
    }

    public static final class SourceID extends MessageMicro<SourceID> {
        public final PBUInt32Field uint32_source_type = PBField.initUInt32(0);
        public final PBUInt64Field uint64_source_code = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16},
                new String[] {"uint32_source_type", "uint64_source_code"}, SourceID.class);
    }

    public static final class FeedsState extends MessageMicro<FeedsState> {
        public final PBUInt32Field uint32_readed_flag = PBField.initUInt32(0);
        public final PBUInt32Field uint32_ignored_flag = PBField.initUInt32(0);
        public final PBUInt32Field uint32_concern_flag = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 24},
                new String[] {"uint32_readed_flag", "uint32_ignored_flag", "uint32_concern_flag"}, FeedsState.class);
    }

    public static final class ConcernUinInfo extends MessageMicro<ConcernUinInfo> {
        public final PBUInt64Field uint64_concern_uin = PBField.initUInt64(0L);
        public final PBUInt32Field uint32_confirm_time = PBField.initUInt32(0);
        public final PBUInt32Field uint32_read_time = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 24},
                new String[] {"uint64_concern_uin", "uint32_confirm_time", "uint32_read_time"}, ConcernUinInfo.class);
    }

    public static final class GroupFeedsRecord extends MessageMicro<GroupFeedsRecord> {
        public final PBUInt64Field uint64_from_uin = PBField.initUInt64(0L);
        public final PBBytesField bytes_feeds_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_feeds_flag = PBField.initUInt32(0);
        public final PBUInt32Field uint32_create_time = PBField.initUInt32(0);
        public final PBUInt32Field uint32_modify_time = PBField.initUInt32(0);
        public final PBUInt32Field uint32_comment_num = PBField.initUInt32(0);
        public final FeedsState msg_feeds_state = new FeedsState();
        public final SourceID msg_source_id = new SourceID();
        public final GroupFeedsMessage msg_feeds_content = new GroupFeedsMessage();
        public final PBRepeatMessageField<ConcernUinInfo> rpt_concern_uin_info = PBField.initRepeatMessage(ConcernUinInfo.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 24, 32, 40, 48, 58, 66, 74, 82},
                new String[] {"uint64_from_uin", "bytes_feeds_id", "uint32_feeds_flag", "uint32_create_time", "uint32_modify_time", "uint32_comment_num", "msg_feeds_state", "msg_source_id", "msg_feeds_content", "rpt_concern_uin_info"}, GroupFeedsRecord.class);
    }

    public static final class GroupFeedsCommentRecord extends MessageMicro<GroupFeedsCommentRecord> {
        public final PBBytesField bytes_feeds_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final SourceID msg_source_id = new SourceID();
        public final PBUInt64Field uint64_from_uin = PBField.initUInt64(0L);
        public final PBUInt32Field uint32_comment_id = PBField.initUInt32(0);
        public final PBUInt32Field uint32_comment_flag = PBField.initUInt32(0);
        public final PBUInt32Field uint32_create_time = PBField.initUInt32(0);
        public final PBUInt32Field uint32_modify_time = PBField.initUInt32(0);
        public final GroupFeedsMessage msg_comment_content = new GroupFeedsMessage();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 24, 32, 40, 48, 56, 66},
                new String[] {"bytes_feeds_id", "msg_source_id", "uint64_from_uin", "uint32_comment_id", "uint32_comment_flag", "uint32_create_time", "uint32_modify_time", "msg_comment_content"}, GroupFeedsCommentRecord.class);
    }

    public static final class LiteMailBrief extends MessageMicro<LiteMailBrief> {
        public final PBBytesField bytes_feeds_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final SourceID msg_source_id = new SourceID();
        public final PBUInt32Field uint32_create_time = PBField.initUInt32(0);
        public final PBUInt32Field uint32_my_read_status = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 24, 32},
                new String[] {"bytes_feeds_id", "msg_source_id", "uint32_create_time", "uint32_my_read_status"}, LiteMailBrief.class);
    }

    public static final class LiteMailFilter extends MessageMicro<LiteMailFilter> {
        public final PBUInt32Field uint32_filter_type = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8},
                new String[] {"uint32_filter_type"}, LiteMailFilter.class);
    }

    public static final class GetLiteMailListByUinReq extends MessageMicro<GetLiteMailListByUinReq> {
        public final PBUInt32Field uint32_end_time = PBField.initUInt32(0);
        public final PBUInt32Field uint32_amount = PBField.initUInt32(0);
        public final LiteMailFilter msg_filter = new LiteMailFilter();
        public final PBRepeatMessageField<LiteMailBrief> rpt_msg_litemail_list = PBField.initRepeatMessage(LiteMailBrief.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 26, 34},
                new String[] {"uint32_end_time", "uint32_amount", "msg_filter", "rpt_msg_litemail_list"}, GetLiteMailListByUinReq.class);
    }

    public static final class LiteMail extends MessageMicro<LiteMail> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final GroupFeedsRecord msg_mail = new GroupFeedsRecord();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "msg_mail"}, LiteMail.class);
    }

    public static final class GetLiteMailListByUinRsp extends MessageMicro<GetLiteMailListByUinRsp> {
        public final PBUInt32Field uint32_start_time = PBField.initUInt32(0);
        public final PBUInt32Field uint32_end_time = PBField.initUInt32(0);
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_err_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBRepeatMessageField<LiteMail> rpt_msg_litemail_list = PBField.initRepeatMessage(LiteMail.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 24, 34, 42},
                new String[] {"uint32_start_time", "uint32_end_time", "uint32_result", "bytes_err_msg", "rpt_msg_litemail_list"}, GetLiteMailListByUinRsp.class);
    }

    public static final class GetAsyncMsgFeedsReq extends MessageMicro<GetAsyncMsgFeedsReq> {
        public final PBInt32Field int32_req_start = PBField.initInt32(0);
        public final PBUInt32Field uint32_req_num = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16},
                new String[] {"int32_req_start", "uint32_req_num"}, GetAsyncMsgFeedsReq.class);
    }

    public static final class GetFeedsByIDReq extends MessageMicro<GetFeedsByIDReq> {
        public final PBBytesField bytes_feeds_id = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"bytes_feeds_id"}, GetFeedsByIDReq.class);
    }

    public static final class CommentByTopReq extends MessageMicro<CommentByTopReq> {
        public final PBBytesField bytes_feeds_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBInt32Field int32_req_start = PBField.initInt32(0);
        public final PBUInt32Field uint32_req_num = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16, 24},
                new String[] {"bytes_feeds_id", "int32_req_start", "uint32_req_num"}, CommentByTopReq.class);
    }

    public static final class SetAllLiteMailReadedByEndTimeReq extends MessageMicro<SetAllLiteMailReadedByEndTimeReq> {
        public final PBUInt32Field uint32_end_time = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8},
                new String[] {"uint32_end_time"}, SetAllLiteMailReadedByEndTimeReq.class);
    }

    public static final class SetAllLiteMailReadedByEndTimeRsp extends MessageMicro<SetAllLiteMailReadedByEndTimeRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_err_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "bytes_err_msg"}, SetAllLiteMailReadedByEndTimeRsp.class);
    }

    public static final class ResultMsg extends MessageMicro<ResultMsg> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_err_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "bytes_err_msg"}, ResultMsg.class);
    }

    public static final class ReqBody extends MessageMicro<ReqBody> {
        public final SourceID msg_source_id = new SourceID();
        public final GetLiteMailListByUinReq msg_req_get_litemail_list_by_uin = new GetLiteMailListByUinReq();
        public final GetAsyncMsgFeedsReq msg_req_async_feeds = new GetAsyncMsgFeedsReq();
        public final GetFeedsByIDReq msg_req_by_id = new GetFeedsByIDReq();
        public final CommentByTopReq msg_req_comment_by_top = new CommentByTopReq();
        public final SetAllLiteMailReadedByEndTimeReq msg_set_all_litemail_readed_by_endtime = new SetAllLiteMailReadedByEndTimeReq();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 26, 34, 42, 50},
                new String[] {"msg_source_id", "msg_req_get_litemail_list_by_uin", "msg_req_async_feeds", "msg_req_by_id", "msg_req_comment_by_top", "msg_set_all_litemail_readed_by_endtime"}, ReqBody.class);
    }

    public static final class RspBody extends MessageMicro<RspBody> {
        public final ResultMsg msg_result_msg = new ResultMsg();
        public final SourceID msg_source_id = new SourceID();
        public final PBRepeatMessageField<GroupFeedsRecord> rpt_feeds_recored = PBField.initRepeatMessage(GroupFeedsRecord.class);
        public final PBUInt32Field uint32_feeds_rsp_flag = PBField.initUInt32(0);
        public final PBRepeatMessageField<GroupFeedsCommentRecord> rpt_feeds_comments = PBField.initRepeatMessage(GroupFeedsCommentRecord.class);
        public final GetLiteMailListByUinRsp msg_litemail_list = new GetLiteMailListByUinRsp();
        public final SetAllLiteMailReadedByEndTimeRsp msg_set_all_litemail_readed_by_endtime = new SetAllLiteMailReadedByEndTimeRsp();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 26, 32, 42, 50, 58},
                new String[] {"msg_result_msg", "msg_source_id", "rpt_feeds_recored", "uint32_feeds_rsp_flag", "rpt_feeds_comments", "msg_litemail_list", "msg_set_all_litemail_readed_by_endtime"}, RspBody.class);
    }
}
