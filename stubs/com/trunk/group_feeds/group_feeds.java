// Plain stand-in for the host messenger's protobuf messages of this command. Field numbers are
// this project's own (declaration order) and are shared by the plug-in and the backend replacement.
package com.trunk.group_feeds;

import com.tencent.mobileqq.pb.*;

public final class group_feeds {
    private group_feeds() {
    }

    public static final class GroupFeedsMessage extends MessageMicro<GroupFeedsMessage> {
        public final PBEnumField enum_feeds_type = PBField.initEnum(0);
        public final PBRepeatMessageField<GroupFeedsMessage.MessageContent> rpt_feeds_content = PBField.initRepeatMessage(GroupFeedsMessage.MessageContent.class);
        public final PBRepeatField<Long> rpt_concern_uin = PBField.initRepeat(PBUInt64Field.class);
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 24},
                new String[] {"enum_feeds_type", "rpt_feeds_content", "rpt_concern_uin"}, GroupFeedsMessage.class);

        public static final class MessageContent extends MessageMicro<MessageContent> {
            public final PBEnumField enum_content_type = PBField.initEnum(0);
            public final PBBytesField bytes_content_value = PBField.initBytes(ByteStringMicro.EMPTY);
            public final PBBytesField bytes_file_name = PBField.initBytes(ByteStringMicro.EMPTY);
            public final PBBytesField bytes_file_md5 = PBField.initBytes(ByteStringMicro.EMPTY);
            public final PBUInt64Field uint64_file_size = PBField.initUInt64(0L);
            public final PBBytesField bytes_file_content_sha = PBField.initBytes(ByteStringMicro.EMPTY);
            public final PBBytesField bytes_file_uuid = PBField.initBytes(ByteStringMicro.EMPTY);
            static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 26, 34, 40, 50, 58},
                    new String[] {"enum_content_type", "bytes_content_value", "bytes_file_name", "bytes_file_md5", "uint64_file_size", "bytes_file_content_sha", "bytes_file_uuid"}, MessageContent.class);
        }
    }
}
