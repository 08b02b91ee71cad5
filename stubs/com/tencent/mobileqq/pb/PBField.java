// Plain stand-in for the host messenger's class: the base of every protobuf field and message.
// The wire format itself is written and read by com.google.protobuf.CodedOutputStream/CodedInputStream.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public abstract class PBField<T> {
    boolean hasFlag;

    public boolean has() {
        return hasFlag;
    }

    public void setHasFlag(boolean hasFlag) {
        this.hasFlag = hasFlag;
    }

    public abstract void clear();

    /** The value as an object, for repeated fields of this kind. */
    abstract T value();

    abstract void assign(T value);

    /** Writes the field with its tag if it is set. */
    abstract void writeTo(CodedOutputStream out, int number) throws IOException;

    /** Reads one value after its tag. */
    abstract void readFrom(CodedInputStream in) throws IOException;

    public static PBUInt32Field initUInt32(int value) {
        return new PBUInt32Field(value);
    }

    public static PBUInt64Field initUInt64(long value) {
        return new PBUInt64Field(value);
    }

    public static PBInt32Field initInt32(int value) {
        return new PBInt32Field(value);
    }

    public static PBEnumField initEnum(int value) {
        return new PBEnumField(value);
    }

    public static PBBoolField initBool(boolean value) {
        return new PBBoolField(value);
    }

    public static PBStringField initString(String value) {
        return new PBStringField(value);
    }

    public static PBBytesField initBytes(ByteStringMicro value) {
        return new PBBytesField(value);
    }

    public static PBDoubleField initDouble(double value) {
        return new PBDoubleField(value);
    }

    public static PBFloatField initFloat(float value) {
        return new PBFloatField(value);
    }

    /** A repeated scalar field; kind is the field class of one element, e.g. PBUInt64Field.class. */
    public static <T> PBRepeatField<T> initRepeat(Class<? extends PBField<T>> kind) {
        return new PBRepeatField<T>(kind);
    }

    public static <M extends MessageMicro<M>> PBRepeatMessageField<M> initRepeatMessage(Class<M> type) {
        return new PBRepeatMessageField<M>(type);
    }
}
