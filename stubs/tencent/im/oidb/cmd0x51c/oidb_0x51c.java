// Plain stand-in for the host messenger's protobuf messages of this command. Field numbers are
// this project's own (declaration order) and are shared by the plug-in and the backend replacement.
package tencent.im.oidb.cmd0x51c;

import com.tencent.mobileqq.pb.*;

public final class oidb_0x51c {
    private oidb_0x51c() {
    }

    public static final class ReqBody extends MessageMicro<ReqBody> {
        public final PBUInt64Field opt_uint64_uin = PBField.initUInt64(0L);
        public final PBUInt64Field opt_uint64_appid = PBField.initUInt64(0L);
        public final PBUInt32Field opt_uint32_type = PBField.initUInt32(0);
        public final PBUInt32Field opt_uint32_notice_var = PBField.initUInt32(0);
        public final PBUInt32Field opt_uint32_notice_version = PBField.initUInt32(0);
        public final PBUInt32Field opt_uint32_subitem_id = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 24, 32, 40, 48},
                new String[] {"opt_uint64_uin", "opt_uint64_appid", "opt_uint32_type", "opt_uint32_notice_var", "opt_uint32_notice_version", "opt_uint32_subitem_id"}, ReqBody.class);
    }

    public static final class RspBody extends MessageMicro<RspBody> {
        public final PBUInt32Field opt_uint32_result = PBField.initUInt32(0);
        public final PBBytesField opt_bytes_errinfo = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt64Field opt_uint64_handled_uin = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 24},
                new String[] {"opt_uint32_result", "opt_bytes_errinfo", "opt_uint64_handled_uin"}, RspBody.class);
    }
}
