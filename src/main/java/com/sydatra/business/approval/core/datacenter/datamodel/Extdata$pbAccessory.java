/*
 * Describes one attachment record as a protobuf message with ten fields. It has text names and
 * paths, unsigned 64-bit counters, an unsigned 32-bit status, and raw byte fields that start as
 * ByteStringMicro.EMPTY. The pbCommon, pbExpenses and pbHoliday messages hold lists of these
 * records in repeated-message fields.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class Extdata$pbAccessory
    extends MessageMicro<Extdata$pbAccessory>
{

    // field tags, field names and default values for the reflective protobuf mapping
    static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {
        10, 16, 24, 32, 42, 50, 58, 66, 74, 82
    }, new String[] {
        "fileName", "fileSize", "pos", "status", "srvUrl", "uuid", "sha", "md5", "upKey", "localpath"
    }, new Object[] {
        "", 0L, 0L, 0, "", ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY,
        ""
    }, Extdata$pbAccessory.class);
    public final PBStringField fileName = PBField.initString("");
    public final PBUInt64Field fileSize = PBField.initUInt64(0L);
    public final PBStringField localpath = PBField.initString("");
    public final PBBytesField md5 = PBField.initBytes(ByteStringMicro.EMPTY);
    public final PBUInt64Field pos = PBField.initUInt64(0L);
    public final PBBytesField sha = PBField.initBytes(ByteStringMicro.EMPTY);
    public final PBStringField srvUrl = PBField.initString("");
    public final PBUInt32Field status = PBField.initUInt32(0);
    public final PBBytesField upKey = PBField.initBytes(ByteStringMicro.EMPTY);
    public final PBBytesField uuid = PBField.initBytes(ByteStringMicro.EMPTY);

}
