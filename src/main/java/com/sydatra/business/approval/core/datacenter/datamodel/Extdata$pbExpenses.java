/*
 * Groups pbExpenseDetail lines with a double total and a list of pbAccessory attachments.
 * pbExternData embeds one of these as its expense field.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBDoubleField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class Extdata$pbExpenses
    extends MessageMicro<Extdata$pbExpenses>
{

    // field tags, field names and default values for the reflective protobuf mapping
    static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {
        10, 17, 26
    }, new String[] {
        "expense", "total", "accs"
    }, new Object[] {
        null, 0.0D, null
    }, Extdata$pbExpenses.class);
    public final PBRepeatMessageField accs = PBField.initRepeatMessage(Extdata$pbAccessory.class);
    public final PBRepeatMessageField expense = PBField.initRepeatMessage(Extdata$pbExpenseDetail.class);
    public final PBDoubleField total = PBField.initDouble(0.0D);

}
