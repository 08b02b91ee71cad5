/*
 * Top-level container that joins a repeated list of pbMember entries with one pbExpenses, one
 * pbHoliday and one pbCommon message. Each nested message is created when the object is built, so
 * none is null after construction.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class Extdata$pbExternData
    extends MessageMicro<Extdata$pbExternData>
{

    // field tags, field names and default values for the reflective protobuf mapping
    static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {
        10, 18, 26, 42
    }, new String[] {
        "member", "expense", "holiday", "comon"
    }, new Object[] {
        null, null, null, null
    }, Extdata$pbExternData.class);
    /**
     * These three nested messages are plain non-final fields, unlike the PBField wrappers, so they
     * can be replaced by assignment.
     */
    public Extdata$pbCommon comon = new Extdata$pbCommon();
    public Extdata$pbExpenses expense = new Extdata$pbExpenses();
    public Extdata$pbHoliday holiday = new Extdata$pbHoliday();
    public final PBRepeatMessageField member = PBField.initRepeatMessage(Extdata$pbMember.class);

}
