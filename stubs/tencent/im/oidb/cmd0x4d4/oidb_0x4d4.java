// Plain stand-in for the host messenger's protobuf messages of this command. Field numbers are
// this project's own (declaration order) and are shared by the plug-in and the backend replacement.
package tencent.im.oidb.cmd0x4d4;

import com.tencent.mobileqq.pb.*;
import com.trunk.Qworkflow.Qworkflow.*;

public final class oidb_0x4d4 {
    private oidb_0x4d4() {
    }

    public static final class AppId extends MessageMicro<AppId> {
        public final PBUInt32Field uint32_type = PBField.initUInt32(0);
        public final PBUInt64Field uint64_appid = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16},
                new String[] {"uint32_type", "uint64_appid"}, AppId.class);
    }

    public static final class AddWorkflowReq extends MessageMicro<AddWorkflowReq> {
        public final Workflow msg_workflow = new Workflow();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"msg_workflow"}, AddWorkflowReq.class);
    }

    public static final class AddWorkflowRsp extends MessageMicro<AddWorkflowRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_data_version = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 24},
                new String[] {"uint32_result", "bytes_workflow_id", "uint32_data_version"}, AddWorkflowRsp.class);
    }

    public static final class WorkflowSource extends MessageMicro<WorkflowSource> {
        public final PBEnumField enum_source_type = PBField.initEnum(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8},
                new String[] {"enum_source_type"}, WorkflowSource.class);
    }

    public static final class WorkflowFilter extends MessageMicro<WorkflowFilter> {
        public final PBUInt32Field uint32_main_type = PBField.initUInt32(0);
        public final PBUInt64Field uint64_author_uin = PBField.initUInt64(0L);
        public final PBRepeatMessageField<ApproverState> rpt_msg_my_state = PBField.initRepeatMessage(ApproverState.class);
        public final WorkflowSource msg_workflow_source = new WorkflowSource();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 26, 34},
                new String[] {"uint32_main_type", "uint64_author_uin", "rpt_msg_my_state", "msg_workflow_source"}, WorkflowFilter.class);
    }

    public static final class GetWorkflowListReq extends MessageMicro<GetWorkflowListReq> {
        public final PBRepeatMessageField<WorkflowBrief> rpt_msg_workflow_list = PBField.initRepeatMessage(WorkflowBrief.class);
        public final PBUInt64Field uint64_end_time = PBField.initUInt64(0L);
        public final PBUInt32Field uint32_amount = PBField.initUInt32(0);
        public final WorkflowFilter msg_filter = new WorkflowFilter();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16, 24, 34},
                new String[] {"rpt_msg_workflow_list", "uint64_end_time", "uint32_amount", "msg_filter"}, GetWorkflowListReq.class);
    }

    public static final class GetWorkflowResult extends MessageMicro<GetWorkflowResult> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final Workflow msg_workflow = new Workflow();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "msg_workflow"}, GetWorkflowResult.class);
    }

    public static final class GetWorkflowListRsp extends MessageMicro<GetWorkflowListRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBUInt64Field uint64_end_time = PBField.initUInt64(0L);
        public final PBUInt64Field uint64_start_time = PBField.initUInt64(0L);
        public final PBRepeatMessageField<GetWorkflowResult> rpt_msg_result_list = PBField.initRepeatMessage(GetWorkflowResult.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 24, 34},
                new String[] {"uint32_result", "uint64_end_time", "uint64_start_time", "rpt_msg_result_list"}, GetWorkflowListRsp.class);
    }

    public static final class UpdateApproverProcessState extends MessageMicro<UpdateApproverProcessState> {
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_data_version = PBField.initUInt32(0);
        public final ApproverState msg_approver_state = new ApproverState();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16, 26},
                new String[] {"bytes_workflow_id", "uint32_data_version", "msg_approver_state"}, UpdateApproverProcessState.class);
    }

    public static final class UpdateHandOver extends MessageMicro<UpdateHandOver> {
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_data_version = PBField.initUInt32(0);
        public final Approver msg_approver = new Approver();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16, 26},
                new String[] {"bytes_workflow_id", "uint32_data_version", "msg_approver"}, UpdateHandOver.class);
    }

    public static final class UpdateWorkflowsReq extends MessageMicro<UpdateWorkflowsReq> {
        public final PBEnumField enum_update_type = PBField.initEnum(0);
        public final PBRepeatMessageField<UpdateApproverProcessState> rpt_msg_process_workflows = PBField.initRepeatMessage(UpdateApproverProcessState.class);
        public final UpdateHandOver msg_hand_over = new UpdateHandOver();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 26},
                new String[] {"enum_update_type", "rpt_msg_process_workflows", "msg_hand_over"}, UpdateWorkflowsReq.class);
    }

    public static final class UpdateFailure extends MessageMicro<UpdateFailure> {
        public final Workflow msg_workflow = new Workflow();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"msg_workflow"}, UpdateFailure.class);
    }

    public static final class UpdateWorkflowsRsp extends MessageMicro<UpdateWorkflowsRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBEnumField enum_update_type = PBField.initEnum(0);
        public final PBRepeatMessageField<UpdateFailure> rpt_msg_udpate_failure_list = PBField.initRepeatMessage(UpdateFailure.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 26},
                new String[] {"uint32_result", "enum_update_type", "rpt_msg_udpate_failure_list"}, UpdateWorkflowsRsp.class);
    }

    public static final class ApproverChange extends MessageMicro<ApproverChange> {
        public final PBEnumField enum_change_type = PBField.initEnum(0);
        public final Approver msg_approver = new Approver();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"enum_change_type", "msg_approver"}, ApproverChange.class);
    }

    public static final class ApproverChangeInState extends MessageMicro<ApproverChangeInState> {
        public final PBRepeatMessageField<ApproverChange> rpt_msg_approver_change_list = PBField.initRepeatMessage(ApproverChange.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"rpt_msg_approver_change_list"}, ApproverChangeInState.class);
    }

    public static final class UpdateApproverListOfState extends MessageMicro<UpdateApproverListOfState> {
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_data_version = PBField.initUInt32(0);
        public final PBRepeatMessageField<ApproverChangeInState> rpt_msg_state_approver_change_list = PBField.initRepeatMessage(ApproverChangeInState.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16, 26},
                new String[] {"bytes_workflow_id", "uint32_data_version", "rpt_msg_state_approver_change_list"}, UpdateApproverListOfState.class);
    }

    public static final class RecallWorkflowReq extends MessageMicro<RecallWorkflowReq> {
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"bytes_workflow_id"}, RecallWorkflowReq.class);
    }

    public static final class RecallWorkflowRsp extends MessageMicro<RecallWorkflowRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8},
                new String[] {"uint32_result"}, RecallWorkflowRsp.class);
    }

    public static final class GetWorkflowByIDReq extends MessageMicro<GetWorkflowByIDReq> {
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"bytes_workflow_id"}, GetWorkflowByIDReq.class);
    }

    public static final class GetWorkflowByIDRsp extends MessageMicro<GetWorkflowByIDRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final GetWorkflowResult msg_workflow_result = new GetWorkflowResult();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "msg_workflow_result"}, GetWorkflowByIDRsp.class);
    }

    public static final class SetWorkflowsReadedReq extends MessageMicro<SetWorkflowsReadedReq> {
        public final PBRepeatMessageField<WorkflowBrief> rpt_msg_workflow_list = PBField.initRepeatMessage(WorkflowBrief.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"rpt_msg_workflow_list"}, SetWorkflowsReadedReq.class);
    }

    public static final class SetWorkflowsReadedRsp extends MessageMicro<SetWorkflowsReadedRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBRepeatMessageField<WorkflowBrief> rpt_msg_failure_list = PBField.initRepeatMessage(WorkflowBrief.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "rpt_msg_failure_list"}, SetWorkflowsReadedRsp.class);
    }

    public static final class SetAllWorkflowProcessedReq extends MessageMicro<SetAllWorkflowProcessedReq> {
        public final PBUInt64Field uint64_end_time = PBField.initUInt64(0L);
        public final ApproverState msg_approver_state = new ApproverState();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint64_end_time", "msg_approver_state"}, SetAllWorkflowProcessedReq.class);
    }

    public static final class SetAllWorkflowProcessedRsp extends MessageMicro<SetAllWorkflowProcessedRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBUInt32Field uint32_failure_count = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16},
                new String[] {"uint32_result", "uint32_failure_count"}, SetAllWorkflowProcessedRsp.class);
    }

    public static final class ShareReceiver extends MessageMicro<ShareReceiver> {
        public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
        public final UserSource msg_source = new UserSource();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint64_uin", "msg_source"}, ShareReceiver.class);
    }

    public static final class ShareWorkflowReq extends MessageMicro<ShareWorkflowReq> {
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final ShareReceiver msg_receiver = new ShareReceiver();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18},
                new String[] {"bytes_workflow_id", "msg_receiver"}, ShareWorkflowReq.class);
    }

    public static final class ShareWorkflowRsp extends MessageMicro<ShareWorkflowRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8},
                new String[] {"uint32_result"}, ShareWorkflowRsp.class);
    }

    public static final class HastenWorkflowReq extends MessageMicro<HastenWorkflowReq> {
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10},
                new String[] {"bytes_workflow_id"}, HastenWorkflowReq.class);
    }

    public static final class HastenWorkflowRsp extends MessageMicro<HastenWorkflowRsp> {
        public final PBUInt32Field uint32_result = PBField.initUInt32(0);
        public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_result", "bytes_error_msg"}, HastenWorkflowRsp.class);
    }

    public static final class ReqBody extends MessageMicro<ReqBody> {
        public final AppId msg_appid = new AppId();
        public final AddWorkflowReq msg_add_workflow_req = new AddWorkflowReq();
        public final GetWorkflowListReq msg_get_workflow_list_req = new GetWorkflowListReq();
        public final UpdateWorkflowsReq msg_update_workflows_req = new UpdateWorkflowsReq();
        public final RecallWorkflowReq msg_recall_workflow_req = new RecallWorkflowReq();
        public final GetWorkflowByIDReq msg_get_workflow_by_id_req = new GetWorkflowByIDReq();
        public final SetWorkflowsReadedReq msg_set_workflows_readed_req = new SetWorkflowsReadedReq();
        public final SetAllWorkflowProcessedReq msg_set_all_workflow_processed_req = new SetAllWorkflowProcessedReq();
        public final ShareWorkflowReq msg_share_workflow_req = new ShareWorkflowReq();
        public final HastenWorkflowReq msg_hasten_workflow_req = new HastenWorkflowReq();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 26, 34, 42, 50, 58, 66, 74, 82},
                new String[] {"msg_appid", "msg_add_workflow_req", "msg_get_workflow_list_req", "msg_update_workflows_req", "msg_recall_workflow_req", "msg_get_workflow_by_id_req", "msg_set_workflows_readed_req", "msg_set_all_workflow_processed_req", "msg_share_workflow_req", "msg_hasten_workflow_req"}, ReqBody.class);
    }

    public static final class RspBody extends MessageMicro<RspBody> {
        public final AddWorkflowRsp msg_add_workflow_rsp = new AddWorkflowRsp();
        public final GetWorkflowListRsp msg_get_workflow_list_rsp = new GetWorkflowListRsp();
        public final UpdateWorkflowsRsp msg_update_workflow_rsp = new UpdateWorkflowsRsp();
        public final RecallWorkflowRsp msg_recall_workflow_rsp = new RecallWorkflowRsp();
        public final GetWorkflowByIDRsp msg_get_workflow_by_id_rsp = new GetWorkflowByIDRsp();
        public final SetWorkflowsReadedRsp msg_set_workflows_readed_rsp = new SetWorkflowsReadedRsp();
        public final SetAllWorkflowProcessedRsp msg_set_all_workflow_processed_rsp = new SetAllWorkflowProcessedRsp();
        public final ShareWorkflowRsp msg_share_workflow_rsp = new ShareWorkflowRsp();
        public final HastenWorkflowRsp msg_hasten_workflow_rsp = new HastenWorkflowRsp();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 26, 34, 42, 50, 58, 66, 74},
                new String[] {"msg_add_workflow_rsp", "msg_get_workflow_list_rsp", "msg_update_workflow_rsp", "msg_recall_workflow_rsp", "msg_get_workflow_by_id_rsp", "msg_set_workflows_readed_rsp", "msg_set_all_workflow_processed_rsp", "msg_share_workflow_rsp", "msg_hasten_workflow_rsp"}, RspBody.class);
    }
}
