/*
 * Describes one leave request as a protobuf message. It holds a text type, unsigned 64-bit begin
 * and end times, a float total, a weekend flag, a text detail and a repeated list of pbAccessory
 * attachments. pbExternData embeds one of these as its holiday field.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBoolField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBFloatField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class Extdata$pbHoliday
    extends MessageMicro<Extdata$pbHoliday>
{

    // field tags, field names and default values for the reflective protobuf mapping
    static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {
        10, 16, 24, 37, 40, 50, 58
    }, new String[] {
        "type", "begintime", "endtime", "total", "includeWeekend", "detail", "accs"
    }, new Object[] {
        "", 0L, 0L, 0.0F, false, "", null
    }, Extdata$pbHoliday.class);
    public final PBRepeatMessageField accs = PBField.initRepeatMessage(Extdata$pbAccessory.class);
    public final PBUInt64Field begintime = PBField.initUInt64(0L);
    public final PBStringField detail = PBField.initString("");
    public final PBUInt64Field endtime = PBField.initUInt64(0L);
    public final PBBoolField includeWeekend = PBField.initBool(false);
    public final PBFloatField total = PBField.initFloat(0.0F);
    public final PBStringField type = PBField.initString("");

}
