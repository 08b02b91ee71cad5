// Plain stand-in for the host messenger's protobuf messages of this command. Field numbers are
// this project's own (declaration order) and are shared by the plug-in and the backend replacement.
package tencent.im.oidb;

import com.tencent.mobileqq.pb.*;

public final class oidb_sso {
    private oidb_sso() {
    }

    public static final class OIDBSSOPkg extends MessageMicro<OIDBSSOPkg> {
        public final PBUInt32Field uint32_command = PBField.initUInt32(0);
        public final PBUInt32Field uint32_service_type = PBField.initUInt32(0);
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_bodybuffer = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBStringField str_error_msg = PBField.initString("");
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 24, 34, 42},
                new String[] {"uint32_command", "uint32_service_type", "uint32_result", "bytes_bodybuffer", "str_error_msg"}, OIDBSSOPkg.class);
    }
}
