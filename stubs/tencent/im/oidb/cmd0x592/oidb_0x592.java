// Plain stand-in for the host messenger's protobuf messages of this command. Field numbers are
// this project's own (declaration order) and are shared by the plug-in and the backend replacement.
package tencent.im.oidb.cmd0x592;

import com.tencent.mobileqq.pb.*;
import com.trunk.Qworkflow.Qworkflow.*;

public final class oidb_0x592 {
    private oidb_0x592() {
    }

    public static final class AppId extends MessageMicro<AppId> {
        public final PBUInt64Field uint64_appid = PBField.initUInt64(0L);
        public final PBUInt32Field uint32_type = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16},
                new String[] {"uint64_appid", "uint32_type"}, AppId.class);
    }

    public static final class AddScheduleReq extends MessageMicro<AddScheduleReq> {
        public final Workflow msg_schedule = new Workflow();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"msg_schedule"}, AddScheduleReq.class);
    }

    public static final class AddScheduleRsp extends MessageMicro<AddScheduleRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 26},
                new String[] {"uint32_result", "bytes_error_msg", "bytes_workflow_id"}, AddScheduleRsp.class);
    }

    public static final class UpdateScheduleContentReq extends MessageMicro<UpdateScheduleContentReq> {
        public final Workflow msg_schedule = new Workflow();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"msg_schedule"}, UpdateScheduleContentReq.class);
    }

    public static final class UpdateScheduleContentRsp extends MessageMicro<UpdateScheduleContentRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "bytes_error_msg"}, UpdateScheduleContentRsp.class);
    }

    public static final class DeleteMyScheduleReq extends MessageMicro<DeleteMyScheduleReq> {
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"bytes_workflow_id"}, DeleteMyScheduleReq.class);
    }

    public static final class DeleteMyScheduleRsp extends MessageMicro<DeleteMyScheduleRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "bytes_error_msg"}, DeleteMyScheduleRsp.class);
    }

    public static final class RecallScheduleReq extends MessageMicro<RecallScheduleReq> {
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"bytes_workflow_id"}, RecallScheduleReq.class);
    }

    public static final class RecallScheduleRsp extends MessageMicro<RecallScheduleRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "bytes_error_msg"}, RecallScheduleRsp.class);
    }

    public static final class GetScheduleByIDReq extends MessageMicro<GetScheduleByIDReq> {
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"bytes_workflow_id"}, GetScheduleByIDReq.class);
    }

    public static final class GetScheduleResult extends MessageMicro<GetScheduleResult> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final Workflow msg_schedule = new Workflow();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "msg_schedule"}, GetScheduleResult.class);
    }

    public static final class GetScheduleByIDRsp extends MessageMicro<GetScheduleByIDRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        public final GetScheduleResult msg_schedule_result = new GetScheduleResult();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 26},
                new String[] {"uint32_result", "bytes_error_msg", "msg_schedule_result"}, GetScheduleByIDRsp.class);
    }

    public static final class GetRepeatedScheduleListReq extends MessageMicro<GetRepeatedScheduleListReq> {
        public final PBUInt64Field uint64_lastest_modtime = PBField.initUInt64(0L);
        public final PBUInt32Field uint32_amount = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16},
                new String[] {"uint64_lastest_modtime", "uint32_amount"}, GetRepeatedScheduleListReq.class);
    }

    public static final class GetRepeatedScheduleListRsp extends MessageMicro<GetRepeatedScheduleListRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt64Field uint64_next_modtime = PBField.initUInt64(0L);
        public final PBRepeatMessageField<GetScheduleResult> rpt_msg_schedule_list = PBField.initRepeatMessage(GetScheduleResult.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 24, 34},
                new String[] {"uint32_result", "bytes_error_msg", "uint64_next_modtime", "rpt_msg_schedule_list"}, GetRepeatedScheduleListRsp.class);
    }

    public static final class GetOnceScheduleListReq extends MessageMicro<GetOnceScheduleListReq> {
        public final PBUInt32Field uint32_amount = PBField.initUInt32(0);
        public final PBUInt64Field uint64_start_time = PBField.initUInt64(0L);
        public final PBUInt32Field uint32_get_direction = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 24},
                new String[] {"uint32_amount", "uint64_start_time", "uint32_get_direction"}, GetOnceScheduleListReq.class);
    }

    public static final class GetOnceScheduleListRsp extends MessageMicro<GetOnceScheduleListRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_get_direction = PBField.initUInt32(0);
        public final PBUInt64Field uint64_end_time = PBField.initUInt64(0L);
        public final PBRepeatMessageField<GetScheduleResult> rpt_msg_result_list = PBField.initRepeatMessage(GetScheduleResult.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 24, 32, 42},
                new String[] {"uint32_result", "bytes_error_msg", "uint32_get_direction", "uint64_end_time", "rpt_msg_result_list"}, GetOnceScheduleListRsp.class);
    }

    public static final class SetAllReadedTimeReq extends MessageMicro<SetAllReadedTimeReq> {
        public final PBUInt64Field uint64_all_readed_time = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8},
                new String[] {"uint64_all_readed_time"}, SetAllReadedTimeReq.class);
    }

    public static final class SetAllReadedTimeRsp extends MessageMicro<SetAllReadedTimeRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "bytes_error_msg"}, SetAllReadedTimeRsp.class);
    }

    public static final class ModifyUnreadCntReq extends MessageMicro<ModifyUnreadCntReq> {
        public final PBEnumField enum_modify_type = PBField.initEnum(0);
        public final PBUInt32Field uint32_notice_var = PBField.initUInt32(0);
        public final PBUInt32Field uint32_notice_version = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 24},
                new String[] {"enum_modify_type", "uint32_notice_var", "uint32_notice_version"}, ModifyUnreadCntReq.class);
    }

    public static final class ModifyUnreadCntRsp extends MessageMicro<ModifyUnreadCntRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "bytes_error_msg"}, ModifyUnreadCntRsp.class);
    }

    public static final class ShareScheduleResult extends MessageMicro<ShareScheduleResult> {
        public final PBBytesField bytes_schedule_id = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"bytes_schedule_id"}, ShareScheduleResult.class);
    }

    public static final class ShareScheduleReq extends MessageMicro<ShareScheduleReq> {
        public final PBRepeatField<ByteStringMicro> rpt_bytes_schedule_id = PBField.initRepeat(PBBytesField.class);
        public final com.trunk.Qworkflow.Qworkflow.Observer msg_observer = new com.trunk.Qworkflow.Qworkflow.Observer();
        public final PBUInt64Field uint64_discuss_uin = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 24},
                new String[] {"rpt_bytes_schedule_id", "msg_observer", "uint64_discuss_uin"}, ShareScheduleReq.class);
    }

    public static final class ShareScheduleRsp extends MessageMicro<ShareScheduleRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBRepeatMessageField<ShareScheduleResult> rpt_msg_failed_list = PBField.initRepeatMessage(ShareScheduleResult.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 26},
                new String[] {"uint32_result", "bytes_error_msg", "rpt_msg_failed_list"}, ShareScheduleRsp.class);
    }

    public static final class ReqBody extends MessageMicro<ReqBody> {
        public final AppId msg_appid = new AppId();
        public final AddScheduleReq msg_add_schedule_req = new AddScheduleReq();
        public final UpdateScheduleContentReq msg_update_schedule_content_req = new UpdateScheduleContentReq();
        public final DeleteMyScheduleReq msg_delete_my_schedule_req = new DeleteMyScheduleReq();
        public final RecallScheduleReq msg_recall_schedule_req = new RecallScheduleReq();
        public final GetScheduleByIDReq msg_get_schedule_by_id_req = new GetScheduleByIDReq();
        public final GetRepeatedScheduleListReq msg_get_repeated_schedule_list_req = new GetRepeatedScheduleListReq();
        public final GetOnceScheduleListReq msg_get_once_schedule_list_req = new GetOnceScheduleListReq();
        public final SetAllReadedTimeReq msg_set_all_readed_time_req = new SetAllReadedTimeReq();
        public final ModifyUnreadCntReq msg_modify_unread_cnt_req = new ModifyUnreadCntReq();
        public final ShareScheduleReq msg_share_schedule_req = new ShareScheduleReq();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 26, 34, 42, 50, 58, 66, 74, 82, 90},
                new String[] {"msg_appid", "msg_add_schedule_req", "msg_update_schedule_content_req", "msg_delete_my_schedule_req", "msg_recall_schedule_req", "msg_get_schedule_by_id_req", "msg_get_repeated_schedule_list_req", "msg_get_once_schedule_list_req", "msg_set_all_readed_time_req", "msg_modify_unread_cnt_req", "msg_share_schedule_req"}, ReqBody.class);
    }

    public static final class RspBody extends MessageMicro<RspBody> {
        public final AddScheduleRsp msg_add_schedule_rsp = new AddScheduleRsp();
        public final UpdateScheduleContentRsp msg_update_schedule_content_rsp = new UpdateScheduleContentRsp();
        public final DeleteMyScheduleRsp msg_delete_my_schedule_rsp = new DeleteMyScheduleRsp();
        public final RecallScheduleRsp msg_recall_schedule_rsp = new RecallScheduleRsp();
        public final GetScheduleByIDRsp msg_get_schedule_by_id_rsp = new GetScheduleByIDRsp();
        public final GetRepeatedScheduleListRsp msg_get_repeated_schedule_list_rsp = new GetRepeatedScheduleListRsp();
        public final GetOnceScheduleListRsp msg_get_once_schedule_list_rsp = new GetOnceScheduleListRsp();
        public final SetAllReadedTimeRsp msg_set_all_readed_time_rsp = new SetAllReadedTimeRsp();
        public final ModifyUnreadCntRsp msg_modify_unread_cnt_rsp = new ModifyUnreadCntRsp();
        public final ShareScheduleRsp msg_share_schedule_rsp = new ShareScheduleRsp();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 26, 34, 42, 50, 58, 66, 74, 82},
                new String[] {"msg_add_schedule_rsp", "msg_update_schedule_content_rsp", "msg_delete_my_schedule_rsp", "msg_recall_schedule_rsp", "msg_get_schedule_by_id_rsp", "msg_get_repeated_schedule_list_rsp", "msg_get_once_schedule_list_rsp", "msg_set_all_readed_time_rsp", "msg_modify_unread_cnt_rsp", "msg_share_schedule_rsp"}, RspBody.class);
    }
}
