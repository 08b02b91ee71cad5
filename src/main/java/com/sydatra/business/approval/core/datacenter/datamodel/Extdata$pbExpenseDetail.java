/*
 * Holds one expense line: a double amount, a text type, an unsigned 64-bit time and a text detail,
 * sent as protobuf fields 1 to 4. pbExpenses collects these lines in its expense list.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBDoubleField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class Extdata$pbExpenseDetail
    extends MessageMicro<Extdata$pbExpenseDetail>
{

    // field tags, field names and default values for the reflective protobuf mapping
    static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {
        9, 18, 24, 34
    }, new String[] {
        "money", "type", "time", "detail"
    }, new Object[] {
        0.0D, "", 0L, ""
    }, Extdata$pbExpenseDetail.class);
    public final PBDoubleField money = PBField.initDouble(0.0D);
    public final PBStringField type = PBField.initString("");
    public final PBUInt64Field time = PBField.initUInt64(0L);
    public final PBStringField detail = PBField.initString("");

}
