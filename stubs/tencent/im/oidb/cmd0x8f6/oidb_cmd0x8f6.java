// Plain stand-in for the host messenger's protobuf messages of this command. Field numbers are
// this project's own (declaration order) and are shared by the plug-in and the backend replacement.
package tencent.im.oidb.cmd0x8f6;

import com.tencent.mobileqq.pb.*;

public final class oidb_cmd0x8f6 {
    private oidb_cmd0x8f6() {
    }

    public static final class DecUmcReq extends MessageMicro<DecUmcReq> {
        public final PBUInt32Field uint32_type = PBField.initUInt32(0);
        public final PBUInt32Field uint32_amount = PBField.initUInt32(0);
        public final PBUInt32Field uint32_data_version = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 24},
                new String[] {"uint32_type", "uint32_amount", "uint32_data_version"}, DecUmcReq.class);
    }

    public static final class Unread extends MessageMicro<Unread> {
        public final PBUInt32Field uint32_unread_count = PBField.initUInt32(0);
        public final PBUInt32Field uint32_data_version = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16},
                new String[] {"uint32_unread_count", "uint32_data_version"}, Unread.class);
    }

    public static final class GetUmcRsp extends MessageMicro<GetUmcRsp> {
        public final Unread msg_unread = new Unread();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"msg_unread"}, GetUmcRsp.class);
    }

    public static final class DecUmcRsp extends MessageMicro<DecUmcRsp> {
        public final PBRepeatMessageField<Unread> rpt_msg_unread = PBField.initRepeatMessage(Unread.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"rpt_msg_unread"}, DecUmcRsp.class);
    }

    public static final class ReqBody extends MessageMicro<ReqBody> {
        public final PBUInt32Field uint32_subcmd = PBField.initUInt32(0);
        public final DecUmcReq msg_dec_umc = new DecUmcReq();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_subcmd", "msg_dec_umc"}, ReqBody.class);
    }

    public static final class RspBody extends MessageMicro<RspBody> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        public final GetUmcRsp msg_get_umc = new GetUmcRsp();
        public final DecUmcRsp msg_dec_umc = new DecUmcRsp();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 26, 34},
                new String[] {"uint32_result", "bytes_error_msg", "msg_get_umc", "msg_dec_umc"}, RspBody.class);
    }
}
