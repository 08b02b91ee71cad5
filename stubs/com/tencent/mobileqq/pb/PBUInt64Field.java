// Plain stand-in for the host messenger's class: a uint64 (varint) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBUInt64Field extends PBField<Long> {
    private final long defaultValue;
    private long value;

    PBUInt64Field() {
        this(0L);
    }

    PBUInt64Field(long value) {
        this.defaultValue = value;
        this.value = value;
    }

    public long get() {
        return value;
    }

    public void set(long value) {
        set(value, true);
    }

    public void set(long value, boolean has) {
        this.value = value;
        hasFlag = has;
    }

    @Override
    public void clear() {
        value = defaultValue;
        hasFlag = false;
    }

    @Override
    Long value() {
        return value;
    }

    @Override
    void assign(Long value) {
        set(value);
    }

    @Override
    void writeTo(CodedOutputStream out, int number) throws IOException {
        if (hasFlag) {
            out.writeUInt64(number, value);
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        set(in.readUInt64());
    }
}
