/*
 * Describes one participant entry that pbExternData lists repeatedly. It holds signed 32-bit
 * userType, index and uinType, an unsigned 32-bit status, and unsigned 64-bit recvTime,
 * lastRemindTime and operatTime. It also holds text uin, groupdisc and nick.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class Extdata$pbMember
    extends MessageMicro<Extdata$pbMember>
{

    // field tags, field names and default values for the reflective protobuf mapping
    static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {
        8, 16, 26, 32, 42, 48, 56, 64, 74, 80
    }, new String[] {
        "userType", "index", "uin", "uinType", "groupdisc", "recvTime", "status", "lastRemindTime", "nick", "operatTime"
    }, new Object[] {
        0, 0, "", 0, "", 0L, 0, 0L, "", 0L
    }, Extdata$pbMember.class);
    public final PBStringField groupdisc = PBField.initString("");
    public final PBInt32Field index = PBField.initInt32(0);
    public final PBUInt64Field lastRemindTime = PBField.initUInt64(0L);
    public final PBStringField nick = PBField.initString("");
    public final PBUInt64Field operatTime = PBField.initUInt64(0L);
    public final PBUInt64Field recvTime = PBField.initUInt64(0L);
    public final PBUInt32Field status = PBField.initUInt32(0);
    public final PBStringField uin = PBField.initString("");
    public final PBInt32Field uinType = PBField.initInt32(0);
    public final PBInt32Field userType = PBField.initInt32(0);

}
