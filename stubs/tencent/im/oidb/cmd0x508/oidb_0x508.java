// Plain stand-in for the host messenger's protobuf messages of this command. Field numbers are
// this project's own (declaration order) and are shared by the plug-in and the backend replacement.
package tencent.im.oidb.cmd0x508;

import com.tencent.mobileqq.pb.*;

public final class oidb_0x508 {
    private oidb_0x508() {
    }

    public static final class ReqBody extends MessageMicro<ReqBody> {
        public final PBUInt64Field opt_uint64_uin = PBField.initUInt64(0L);
        public final PBUInt64Field opt_uint64_update_seq = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16},
                new String[] {"opt_uint64_uin", "opt_uint64_update_seq"}, ReqBody.class);
    }

    public static final class RspBody extends MessageMicro<RspBody> {
        public final PBUInt32Field opt_uint32_result = PBField.initUInt32(0);
        public final PBBytesField opt_bytes_errinfo = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt64Field opt_uint64_update_seq = PBField.initUInt64(0L);
        public final PBRepeatField<Long> rpt_uint64_appid_list = PBField.initRepeat(PBUInt64Field.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 24, 32},
                new String[] {"opt_uint32_result", "opt_bytes_errinfo", "opt_uint64_update_seq", "rpt_uint64_appid_list"}, RspBody.class);
    }
}
