// Plain stand-in for the host messenger's protobuf messages of this command. Field numbers are
// this project's own (declaration order) and are shared by the plug-in and the backend replacement.
package tencent.im.oidb.cmd0x51d;

import com.tencent.mobileqq.pb.*;

public final class oidb_0x51d {
    private oidb_0x51d() {
    }

    public static final class ReqBody extends MessageMicro<ReqBody> {
        public final PBUInt64Field opt_uint64_uin = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8},
                new String[] {"opt_uint64_uin"}, ReqBody.class);
    }

    public static final class NoticeInfo extends MessageMicro<NoticeInfo> {
        public final PBUInt32Field opt_uint32_notice_count = PBField.initUInt32(0);
        public final PBUInt32Field opt_uint32_notice_version = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16},
                new String[] {"opt_uint32_notice_count", "opt_uint32_notice_version"}, NoticeInfo.class);
    }

    public static final class AppNoticeInfo extends MessageMicro<AppNoticeInfo> {
        public final PBUInt64Field opt_uint64_appdid = PBField.initUInt64(0L);
        public final NoticeInfo opt_msg_app_notice = new NoticeInfo();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"opt_uint64_appdid", "opt_msg_app_notice"}, AppNoticeInfo.class);
    }

    public static final class GetOfficeNoticeRsp extends MessageMicro<GetOfficeNoticeRsp> {
        public final NoticeInfo opt_msg_office_notice = new NoticeInfo();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"opt_msg_office_notice"}, GetOfficeNoticeRsp.class);
    }

    public static final class GetAppNoticeRsp extends MessageMicro<GetAppNoticeRsp> {
        public final PBRepeatMessageField<AppNoticeInfo> rpt_msg_app_notice = PBField.initRepeatMessage(AppNoticeInfo.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"rpt_msg_app_notice"}, GetAppNoticeRsp.class);
    }

    public static final class GetSubItemNoticeRsp extends MessageMicro<GetSubItemNoticeRsp> {
        public final PBRepeatMessageField<AppNoticeInfo> rpt_msg_subitem_notice = PBField.initRepeatMessage(AppNoticeInfo.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"rpt_msg_subitem_notice"}, GetSubItemNoticeRsp.class);
    }

    public static final class RspBody extends MessageMicro<RspBody> {
        public final PBUInt32Field opt_uint32_result = PBField.initUInt32(0);
        public final PBBytesField opt_bytes_errinfo = PBField.initBytes(ByteStringMicro.EMPTY);
        public final GetOfficeNoticeRsp opt_msg_office_notice_rsp = new GetOfficeNoticeRsp();
        public final GetAppNoticeRsp opt_msg_app_notice_rsp = new GetAppNoticeRsp();
        public final GetSubItemNoticeRsp opt_msg_subitem_notice_rsp = new GetSubItemNoticeRsp();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 26, 34, 42},
                new String[] {"opt_uint32_result", "opt_bytes_errinfo", "opt_msg_office_notice_rsp", "opt_msg_app_notice_rsp", "opt_msg_subitem_notice_rsp"}, RspBody.class);
    }
}
