// Plain stand-in for the host messenger's protobuf messages of this command. Field numbers are
// this project's own (declaration order) and are shared by the plug-in and the backend replacement.
package tencent.im.oidb.cmd0x8f7;

import com.tencent.mobileqq.pb.*;

public final class oidb_cmd0x8f7 {
    private oidb_cmd0x8f7() {
    }

    public static final class SourceID extends MessageMicro<SourceID> {
        public final PBUInt32Field uint32_source_type = PBField.initUInt32(0);
        public final PBUInt64Field uint64_source_code = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16},
                new String[] {"uint32_source_type", "uint64_source_code"}, SourceID.class);
    }

    public static final class ApplyUploadReqBody extends MessageMicro<ApplyUploadReqBody> {
        public final PBBytesField bytes_file_name = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt64Field uint64_file_size = PBField.initUInt64(0L);
        public final PBBytesField bytes_sha = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField bytes_md5 = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt64Field uint64_modify_time = PBField.initUInt64(0L);
        public final PBUInt32Field uint32_upload_type = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16, 26, 34, 40, 48},
                new String[] {"bytes_file_name", "uint64_file_size", "bytes_sha", "bytes_md5", "uint64_modify_time", "uint32_upload_type"}, ApplyUploadReqBody.class);
    }

    public static final class ApplyDownloadReqBody extends MessageMicro<ApplyDownloadReqBody> {
        public final PBBytesField bytes_uuid = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_url_type = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16},
                new String[] {"bytes_uuid", "uint32_url_type"}, ApplyDownloadReqBody.class);
    }

    public static final class ApplyDownAbsReq extends MessageMicro<ApplyDownAbsReq> {
        public final PBBytesField bytes_uuid = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"bytes_uuid"}, ApplyDownAbsReq.class);
    }

    public static final class ApplyDelReqBody extends MessageMicro<ApplyDelReqBody> {
        public final PBRepeatField<ByteStringMicro> rpt_bytes_uuid = PBField.initRepeat(PBBytesField.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"rpt_bytes_uuid"}, ApplyDelReqBody.class);
    }

    public static final class UploadRspBody extends MessageMicro<UploadRspBody> {
        public final PBBoolField bool_file_exist = PBField.initBool(false);
        public final PBBytesField bytes_uuid = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField bytes_check_key = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField bytes_server_name = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_server_port = PBField.initUInt32(0);
        public final PBBytesField bytes_random_sha = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField bytes_conflict_key = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_expired_time = PBField.initUInt32(0);
        public final PBUInt32Field uint32_version = PBField.initUInt32(0);
        public final PBUInt32Field uint32_uploadip = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 26, 34, 40, 50, 58, 64, 72, 80},
                new String[] {"bool_file_exist", "bytes_uuid", "bytes_check_key", "bytes_server_name", "uint32_server_port", "bytes_random_sha", "bytes_conflict_key", "uint32_expired_time", "uint32_version", "uint32_uploadip"}, UploadRspBody.class);
    }

    public static final class DownloadRspBody extends MessageMicro<DownloadRspBody> {
        public final PBBytesField bytes_server_name = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField bytes_url = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_download_port = PBField.initUInt32(0);
        public final PBBytesField bytes_cookie_name = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField bytes_cookie_val = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_version = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 24, 34, 42, 48},
                new String[] {"bytes_server_name", "bytes_url", "uint32_download_port", "bytes_cookie_name", "bytes_cookie_val", "uint32_version"}, DownloadRspBody.class);
    }

    public static final class DownAbsRspBody extends MessageMicro<DownAbsRspBody> {
        public final PBUInt32Field uint32_download_ip = PBField.initUInt32(0);
        public final PBBytesField bytes_download_dns = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_download_port = PBField.initUInt32(0);
        public final PBBytesField bytes_file_sha = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField bytes_download_key = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField bytes_cookie = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 24, 34, 42, 50},
                new String[] {"uint32_download_ip", "bytes_download_dns", "uint32_download_port", "bytes_file_sha", "bytes_download_key", "bytes_cookie"}, DownAbsRspBody.class);
    }

    public static final class ReqBody extends MessageMicro<ReqBody> {
        public final PBUInt32Field uint32_subcmd = PBField.initUInt32(0);
        public final PBUInt32Field uint32_client_type = PBField.initUInt32(0);
        public final PBUInt32Field uint32_client_net = PBField.initUInt32(0);
        public final PBUInt32Field uint32_client_ver = PBField.initUInt32(0);
        public final SourceID msg_source_id = new SourceID();
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt64Field uint64_appid = PBField.initUInt64(0L);
        public final ApplyUploadReqBody msg_upload_req_body = new ApplyUploadReqBody();
        public final ApplyDownloadReqBody msg_download_req_body = new ApplyDownloadReqBody();
        public final ApplyDownAbsReq msg_downabs_req_body = new ApplyDownAbsReq();
        public final ApplyDelReqBody msg_del_req_body = new ApplyDelReqBody();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 24, 32, 42, 50, 56, 66, 74, 82, 90},
                new String[] {"uint32_subcmd", "uint32_client_type", "uint32_client_net", "uint32_client_ver", "msg_source_id", "bytes_workflow_id", "uint64_appid", "msg_upload_req_body", "msg_download_req_body", "msg_downabs_req_body", "msg_del_req_body"}, ReqBody.class);
    }

    public static final class RspBody extends MessageMicro<RspBody> {
        public final PBInt32Field int32_ret_code = PBField.initInt32(0);
        public final PBBytesField bytes_ret_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_subcmd = PBField.initUInt32(0);
        public final SourceID msg_source_id = new SourceID();
        public final UploadRspBody msg_upload_rsp_body = new UploadRspBody();
        public final DownloadRspBody msg_download_rsp_body = new DownloadRspBody();
        public final DownAbsRspBody msg_downabs_rsp_body = new DownAbsRspBody();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 24, 34, 42, 50, 58},
                new String[] {"int32_ret_code", "bytes_ret_msg", "uint32_subcmd", "msg_source_id", "msg_upload_rsp_body", "msg_download_rsp_body", "msg_downabs_rsp_body"}, RspBody.class);
    }
}
