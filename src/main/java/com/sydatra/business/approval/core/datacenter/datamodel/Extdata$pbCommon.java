/*
 * Wraps a single repeated list of pbAccessory messages as field 1 (tag 10, length-delimited). Its
 * field-map default is null, unlike the scalar defaults in the other messages.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class Extdata$pbCommon
    extends MessageMicro<Extdata$pbCommon>
{

    // field tags, field names and default values for the reflective protobuf mapping
    static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {
        10
    }, new String[] {
        "accs"
    }, new Object[] {
        null
    }, Extdata$pbCommon.class);
    public final PBRepeatMessageField accs = PBField.initRepeatMessage(Extdata$pbAccessory.class);

}
