// Plain stand-in for the host messenger's protobuf messages of this command. Field numbers are
// this project's own (declaration order) and are shared by the plug-in and the backend replacement.
package tencent.im.oidb.cmd0x8f8;

import com.tencent.mobileqq.pb.*;
import com.trunk.group_feeds.group_feeds.GroupFeedsMessage;

public final class oidb_0x8f8 {
    private oidb_0x8f8() {
    }

    public static final class SourceID extends MessageMicro<SourceID> {
        public final PBUInt32Field uint32_source_type = PBField.initUInt32(0);
        public final PBUInt64Field uint64_source_code = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16},
                new String[] {"uint32_source_type", "uint64_source_code"}, SourceID.class);
    }

    public static final class LiteMailIndexInfo extends MessageMicro<LiteMailIndexInfo> {
        public final PBBytesField bytes_feeds_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final SourceID msg_source_id = new SourceID();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18},
                new String[] {"bytes_feeds_id", "msg_source_id"}, LiteMailIndexInfo.class);
    }

    public static final class AddFeedsReq extends MessageMicro<AddFeedsReq> {
        public final PBUInt32Field uint32_feeds_type = PBField.initUInt32(0);
        public final GroupFeedsMessage msg_feeds = new GroupFeedsMessage();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_feeds_type", "msg_feeds"}, AddFeedsReq.class);
    }

    public static final class DelFeedsReq extends MessageMicro<DelFeedsReq> {
        public final PBBytesField bytes_feeds_id = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"bytes_feeds_id"}, DelFeedsReq.class);
    }

    public static final class AddCmmntReq extends MessageMicro<AddCmmntReq> {
        public final PBBytesField bytes_feeds_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBRepeatField<Long> rpt_concern_uin = PBField.initRepeat(PBUInt64Field.class);
        public final GroupFeedsMessage msg_comment = new GroupFeedsMessage();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16, 26},
                new String[] {"bytes_feeds_id", "rpt_concern_uin", "msg_comment"}, AddCmmntReq.class);
    }

    public static final class DelCmmntReq extends MessageMicro<DelCmmntReq> {
        public final PBBytesField bytes_feeds_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_cmmnt_id = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16},
                new String[] {"bytes_feeds_id", "uint32_cmmnt_id"}, DelCmmntReq.class);
    }

    public static final class SetAsyncStateReq extends MessageMicro<SetAsyncStateReq> {
        public final PBRepeatField<ByteStringMicro> rpt_bytes_feeds_id = PBField.initRepeat(PBBytesField.class);
        public final PBUInt32Field uint32_set_type = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16},
                new String[] {"rpt_bytes_feeds_id", "uint32_set_type"}, SetAsyncStateReq.class);
    }

    public static final class DelLiteMailIndexReq extends MessageMicro<DelLiteMailIndexReq> {
        public final PBRepeatMessageField<LiteMailIndexInfo> rpt_msg_lite_mail_index = PBField.initRepeatMessage(LiteMailIndexInfo.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"rpt_msg_lite_mail_index"}, DelLiteMailIndexReq.class);
    }

    public static final class Result extends MessageMicro<Result> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_err_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "bytes_err_msg"}, Result.class);
    }

    public static final class FeedsIdRsp extends MessageMicro<FeedsIdRsp> {
        public final PBBytesField bytes_feeds_id = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"bytes_feeds_id"}, FeedsIdRsp.class);
    }

    public static final class AddCmmntRsp extends MessageMicro<AddCmmntRsp> {
        public final PBBytesField bytes_feeds_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_cmmnt_id = PBField.initUInt32(0);
        public final PBUInt32Field uint32_cmmnt_count = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16, 24},
                new String[] {"bytes_feeds_id", "uint32_cmmnt_id", "uint32_cmmnt_count"}, AddCmmntRsp.class);
    }

    public static final class DelCmmntRsp extends MessageMicro<DelCmmntRsp> {
        public final PBBytesField bytes_feeds_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_cmmnt_id = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16},
                new String[] {"bytes_feeds_id", "uint32_cmmnt_id"}, DelCmmntRsp.class);
    }

    public static final class SetAsyncStateRsp extends MessageMicro<SetAsyncStateRsp> {
        public final PBRepeatField<ByteStringMicro> rpt_bytes_success_feeds_id = PBField.initRepeat(PBBytesField.class);
        public final PBRepeatField<ByteStringMicro> rpt_bytes_fail_feeds_id = PBField.initRepeat(PBBytesField.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18},
                new String[] {"rpt_bytes_success_feeds_id", "rpt_bytes_fail_feeds_id"}, SetAsyncStateRsp.class);
    }

    public static final class DelLiteMailIndexRsp extends MessageMicro<DelLiteMailIndexRsp> {
        public final PBRepeatMessageField<LiteMailIndexInfo> rpt_msg_succ_lite_mail_index = PBField.initRepeatMessage(LiteMailIndexInfo.class);
        public final PBRepeatMessageField<LiteMailIndexInfo> rpt_msg_fail_lite_mail_index = PBField.initRepeatMessage(LiteMailIndexInfo.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18},
                new String[] {"rpt_msg_succ_lite_mail_index", "rpt_msg_fail_lite_mail_index"}, DelLiteMailIndexRsp.class);
    }

    public static final class ReqBody extends MessageMicro<ReqBody> {
        public final SourceID msg_source_id = new SourceID();
        public final AddFeedsReq msg_add_feeds = new AddFeedsReq();
        public final DelFeedsReq msg_del_feeds = new DelFeedsReq();
        public final AddCmmntReq msg_add_cmmnt = new AddCmmntReq();
        public final DelCmmntReq msg_del_cmmnt = new DelCmmntReq();
        public final SetAsyncStateReq msg_set_async_state = new SetAsyncStateReq();
        public final DelLiteMailIndexReq msg_del_litemail_index = new DelLiteMailIndexReq();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 26, 34, 42, 50, 58},
                new String[] {"msg_source_id", "msg_add_feeds", "msg_del_feeds", "msg_add_cmmnt", "msg_del_cmmnt", "msg_set_async_state", "msg_del_litemail_index"}, ReqBody.class);
    }

    public static final class RspBody extends MessageMicro<RspBody> {
        public final Result msg_result = new Result();
        public final SourceID msg_source_id = new SourceID();
        public final FeedsIdRsp msg_add_feeds_rsp = new FeedsIdRsp();
        public final FeedsIdRsp msg_del_feeds_rsp = new FeedsIdRsp();
        public final AddCmmntRsp msg_add_cmmnt_rsp = new AddCmmntRsp();
        public final DelCmmntRsp msg_del_cmmnt_rsp = new DelCmmntRsp();
        public final SetAsyncStateRsp msg_set_asyncmsg_state_rsp = new SetAsyncStateRsp();
        public final DelLiteMailIndexRsp msg_del_litemail_index_rsp = new DelLiteMailIndexRsp();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 26, 34, 42, 50, 58, 66},
                new String[] {"msg_result", "msg_source_id", "msg_add_feeds_rsp", "msg_del_feeds_rsp", "msg_add_cmmnt_rsp", "msg_del_cmmnt_rsp", "msg_set_asyncmsg_state_rsp", "msg_del_litemail_index_rsp"}, RspBody.class);
    }
}
