// Plain stand-in for the host messenger's protobuf messages of this command. Field numbers are
// this project's own (declaration order) and are shared by the plug-in and the backend replacement.
package com.trunk.Qworkflow;

import com.tencent.mobileqq.pb.*;

public final class Qworkflow {
    private Qworkflow() {
    }

    public static final class UserSource extends MessageMicro<UserSource> {
        public final PBEnumField enum_source_type = PBField.initEnum(0);
        public final PBUInt64Field uint64_source_code = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16},
                new String[] {"enum_source_type", "uint64_source_code"}, UserSource.class);
    }

    public static final class ApproverState extends MessageMicro<ApproverState> {
        public final PBUInt32Field uint32_state = PBField.initUInt32(0);
        public final PBBytesField bytes_comment = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt64Field uint64_approve_time = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 24},
                new String[] {"uint32_state", "bytes_comment", "uint64_approve_time"}, ApproverState.class);
    }

    public static final class Approver extends MessageMicro<Approver> {
        public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
        public final UserSource msg_approver_source = new UserSource();
        public final ApproverState msg_approver_state = new ApproverState();
        public final PBUInt64Field uint64_recv_time = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 26, 32},
                new String[] {"uint64_uin", "msg_approver_source", "msg_approver_state", "uint64_recv_time"}, Approver.class);
    }

    public static final class Text extends MessageMicro<Text> {
        public final PBEnumField enum_type = PBField.initEnum(0);
        public final PBBytesField bytes_content = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"enum_type", "bytes_content"}, Text.class);
    }

    public static final class OrdinaryFile extends MessageMicro<OrdinaryFile> {
        public final PBBytesField bytes_file_uuid = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField bytes_file_name = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt32Field uint32_file_size = PBField.initUInt32(0);
        public final PBBytesField bytes_file_md5 = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField bytes_file_sha = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField bytes_file_url = PBField.initBytes(ByteStringMicro.EMPTY);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 24, 34, 42, 50},
                new String[] {"bytes_file_uuid", "bytes_file_name", "uint32_file_size", "bytes_file_md5", "bytes_file_sha", "bytes_file_url"}, OrdinaryFile.class);
    }

    public static final class ContentElement extends MessageMicro<ContentElement> {
        public final PBBytesField bytes_userdef = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBRepeatMessageField<Text> rpt_text_list = PBField.initRepeatMessage(Text.class);
        public final PBRepeatMessageField<OrdinaryFile> rpt_file_list = PBField.initRepeatMessage(OrdinaryFile.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18, 26},
                new String[] {"bytes_userdef", "rpt_text_list", "rpt_file_list"}, ContentElement.class);
    }

    public static final class WorkflowContent extends MessageMicro<WorkflowContent> {
        public final PBBytesField bytes_title = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBRepeatMessageField<ContentElement> rpt_content_list = PBField.initRepeatMessage(ContentElement.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18},
                new String[] {"bytes_title", "rpt_content_list"}, WorkflowContent.class);
    }

    public static final class Observer extends MessageMicro<Observer> {
        public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
        public final UserSource msg_observer_source = new UserSource();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint64_uin", "msg_observer_source"}, Observer.class);
    }

    public static final class WorkflowState extends MessageMicro<WorkflowState> {
        public final PBUInt32Field uint32_state_num = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8},
                new String[] {"uint32_state_num"}, WorkflowState.class);
    }

    public static final class WorkflowStateWithApprover extends MessageMicro<WorkflowStateWithApprover> {
        public final WorkflowState msg_workflow_state = new WorkflowState();
        public final PBRepeatMessageField<Approver> rpt_msg_approver_list = PBField.initRepeatMessage(Approver.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 18},
                new String[] {"msg_workflow_state", "rpt_msg_approver_list"}, WorkflowStateWithApprover.class);
    }

    public static final class WorkflowExtendState extends MessageMicro<WorkflowExtendState> {
        public final PBUInt32Field uint32_read_state = PBField.initUInt32(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8},
                new String[] {"uint32_read_state"}, WorkflowExtendState.class);
    }

    public static final class RemindTimer extends MessageMicro<RemindTimer> {
        public final PBUInt64Field uint64_start_time = PBField.initUInt64(0L);
        public final PBUInt64Field uint64_end_time = PBField.initUInt64(0L);
        public final PBUInt32Field uint32_remind_flag = PBField.initUInt32(0);
        public final PBUInt32Field uint32_remind_offset = PBField.initUInt32(0);
        public final PBEnumField enum_remind_offset_type = PBField.initEnum(0);
        public final PBEnumField enum_repeat_type = PBField.initEnum(0);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 16, 24, 32, 40, 48},
                new String[] {"uint64_start_time", "uint64_end_time", "uint32_remind_flag", "uint32_remind_offset", "enum_remind_offset_type", "enum_repeat_type"}, RemindTimer.class);
    }

    public static final class Workflow extends MessageMicro<Workflow> {
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt64Field uint64_author_uin = PBField.initUInt64(0L);
        public final PBUInt32Field uint32_main_type = PBField.initUInt32(0);
        public final PBUInt32Field uint32_sub_type = PBField.initUInt32(0);
        public final PBUInt64Field uint64_create_time = PBField.initUInt64(0L);
        public final PBUInt32Field uint32_data_version = PBField.initUInt32(0);
        public final PBUInt64Field uint64_recv_time = PBField.initUInt64(0L);
        public final WorkflowState msg_current_state = new WorkflowState();
        public final WorkflowContent msg_workflow_content = new WorkflowContent();
        public final PBRepeatMessageField<WorkflowStateWithApprover> rpt_msg_workflow_state_with_approver = PBField.initRepeatMessage(WorkflowStateWithApprover.class);
        public final PBRepeatMessageField<Observer> rpt_msg_observers = PBField.initRepeatMessage(Observer.class);
        public final WorkflowExtendState msg_workflow_extend_state = new WorkflowExtendState();
        public final Text msg_online_push_content = new Text();
        public final RemindTimer msg_remind_timer = new RemindTimer();
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16, 24, 32, 40, 48, 56, 66, 74, 82, 90, 98, 106, 114},
                new String[] {"bytes_workflow_id", "uint64_author_uin", "uint32_main_type", "uint32_sub_type", "uint64_create_time", "uint32_data_version", "uint64_recv_time", "msg_current_state", "msg_workflow_content", "rpt_msg_workflow_state_with_approver", "rpt_msg_observers", "msg_workflow_extend_state", "msg_online_push_content", "msg_remind_timer"}, Workflow.class);
    }

    public static final class WorkflowBrief extends MessageMicro<WorkflowBrief> {
        public final PBBytesField bytes_workflow_id = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBUInt64Field uint64_create_time = PBField.initUInt64(0L);
        public final PBUInt32Field uint32_data_version = PBField.initUInt32(0);
        public final PBUInt64Field uint64_author_uin = PBField.initUInt64(0L);
        public final WorkflowExtendState msg_extend_state = new WorkflowExtendState();
        public final PBUInt64Field uint64_recv_time = PBField.initUInt64(0L);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {10, 16, 24, 32, 42, 48},
                new String[] {"bytes_workflow_id", "uint64_create_time", "uint32_data_version", "uint64_author_uin", "msg_extend_state", "uint64_recv_time"}, WorkflowBrief.class);
    }
}
