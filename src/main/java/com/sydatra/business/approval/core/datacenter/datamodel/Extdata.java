/*
 * Protobuf message classes for the extra data attached to an approval, built on the imported pb
 * runtime. The root pbExternData holds a repeated list of pbMember plus one pbExpenses, one
 * pbHoliday and one pbCommon sub-message. The expense, holiday and common messages each carry a
 * repeated pbAccessory list for attached files, and pbExpenses also nests repeated pbExpenseDetail
 * items. Each class registers its fields in a static __fieldMap__ built from three parallel arrays
 * (wire tag, field name, default value), which must list the fields in the same order.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBoolField;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBDoubleField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBFloatField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class Extdata {
    /**
     * The private constructor keeps the outer class from being instantiated elsewhere, so it only
     * groups the nested message types.
     */
    private Extdata() {
    }

    public static final class pbExternData extends MessageMicro<pbExternData> {
        public final PBRepeatMessageField<pbMember> member = PBField.initRepeatMessage(pbMember.class);
        public pbExpenses expense = new pbExpenses();
        public pbHoliday holiday = new pbHoliday();
        public pbCommon comon = new pbCommon();
        /**
         * A tag is the field number times 8 plus the wire type: 10 = 1*8+2, 18 = 2*8+2, 26 = 3*8+2
         * and 42 = 5*8+2. All four fields are therefore length-delimited, and field number 4 is
         * not used. Message-typed fields take null as their default.
         */
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[]{10, 18, 26, 42}, new String[]{"member", "expense", "holiday", "comon"},
                new Object[]{null, null, null, null}, pbExternData.class);
    }

    public static final class pbCommon extends MessageMicro<pbCommon> {
        public final PBRepeatMessageField<pbAccessory> accs = PBField.initRepeatMessage(pbAccessory.class);
        /**
         * Tag 10 is field 1 with wire type 2 (length-delimited).
         */
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[]{10}, new String[]{"accs"},
                new Object[]{null}, pbCommon.class);
    }

    public static final class pbExpenses extends MessageMicro<pbExpenses> {
        public final PBRepeatMessageField<pbExpenseDetail> expense = PBField.initRepeatMessage(pbExpenseDetail.class);
        public final PBDoubleField total = PBField.initDouble(0.0d);
        public final PBRepeatMessageField<pbAccessory> accs = PBField.initRepeatMessage(pbAccessory.class);
        /**
         * Tag 17 = 2*8+1 gives the double total wire type 1, a fixed 64-bit value. The attachment
         * list is at 26 = 3*8+2.
         */
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[]{10, 17, 26}, new String[]{"expense", "total", "accs"},
                new Object[]{null, 0.0d, null}, pbExpenses.class);
    }

    public static final class pbExpenseDetail extends MessageMicro<pbExpenseDetail> {
        public final PBDoubleField money = PBField.initDouble(0.0d);
        public final PBStringField type = PBField.initString("");
        public final PBUInt64Field time = PBField.initUInt64(0);
        public final PBStringField detail = PBField.initString("");

        /**
         * The money double has tag 9 (field 1, wire type 1), time is a varint at 24 (field 3), and
         * both strings use wire type 2.
         */
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[]{9, 18, 24, 34},
                new String[]{"money", "type", "time", "detail"}, new Object[]{Double.valueOf(0.0d), "", 0L, ""}, pbExpenseDetail.class);
    }

    public static final class pbHoliday extends MessageMicro<pbHoliday> {
        public final PBStringField type = PBField.initString("");
        public final PBUInt64Field begintime = PBField.initUInt64(0L);
        public final PBUInt64Field endtime = PBField.initUInt64(0L);
        public final PBFloatField total = PBField.initFloat(0.0f);
        public final PBBoolField includeWeekend = PBField.initBool(false);
        public final PBStringField detail = PBField.initString("");
        public final PBRepeatMessageField<pbAccessory> accs = PBField.initRepeatMessage(pbAccessory.class);
        /**
         * Tag 37 = 4*8+5 gives the float total wire type 5, a fixed 32-bit value. The bool at 40
         * and both times at 16 and 24 are varints, and accs is field 7 at 58.
         */
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[]{10, 16, 24, 37, 40, 50, 58},
                new String[]{"type", "begintime", "endtime", "total", "includeWeekend", "detail", "accs"},
                new Object[]{"", 0L, 0L, Float.valueOf(0.0f), false, "", null}, pbHoliday.class);
    }

    public static final class pbAccessory extends MessageMicro<pbAccessory> {
        public final PBStringField fileName = PBField.initString("");
        public final PBUInt64Field fileSize = PBField.initUInt64(0L);
        public final PBUInt64Field pos = PBField.initUInt64(0L);
        public final PBUInt32Field status = PBField.initUInt32(0);
        public final PBStringField srvUrl = PBField.initString("");
        public final PBBytesField uuid = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField sha = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField md5 = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBBytesField upKey = PBField.initBytes(ByteStringMicro.EMPTY);
        public final PBStringField localpath = PBField.initString("");
        /**
         * The ten tags are field numbers 1 through 10 in declaration order, and the four byte
         * fields default to ByteStringMicro.EMPTY rather than null.
         */
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[]{10, 16, 24, 32, 42, 50, 58, 66, 74, 82},
                new String[]{"fileName", "fileSize", "pos", "status", "srvUrl", "uuid", "sha", "md5", "upKey", "localpath"},
                new Object[]{"", 0L, 0L, 0, "", ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ""}, pbAccessory.class);
    }

    public static final class pbMember extends MessageMicro<pbMember> {
        public final PBInt32Field userType = PBField.initInt32(0);
        public final PBInt32Field index = PBField.initInt32(0);
        public final PBStringField uin = PBField.initString("");
        public final PBInt32Field uinType = PBField.initInt32(0);
        public final PBStringField groupdisc = PBField.initString("");
        public final PBUInt64Field recvTime = PBField.initUInt64(0L);
        public final PBUInt32Field status = PBField.initUInt32(0);
        public final PBUInt64Field lastRemindTime = PBField.initUInt64(0L);
        public final PBStringField nick = PBField.initString("");
        public final PBUInt64Field operatTime = PBField.initUInt64(0L);
        /**
         * Tags 8, 16, 32, 48, 56, 64 and 80 are varints for the integer and time fields. Tags 26,
         * 42 and 74 are the three strings, at fields 3, 5 and 9.
         */
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[]{8, 16, 26, 32, 42, 48, 56, 64, 74, 80},
                new String[]{"userType", "index", "uin", "uinType", "groupdisc", "recvTime", "status", "lastRemindTime", "nick", "operatTime"},
                new Object[]{0, 0, "", 0, "", 0L, 0, 0L, "", 0L}, pbMember.class);
    }
}
