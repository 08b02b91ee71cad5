// Plain stand-in for the host messenger's class: a uint64 (varint) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBUInt64Field extends PBScalarField<Long> {
    PBUInt64Field() {
        this(0L);
    }

    PBUInt64Field(long value) {
        super(value);
    }

    public long get() {
        return value;
    }

    public void set(long value) {
        put(value, true);
    }

    @Override
    void write(CodedOutputStream out, int number) throws IOException {
        out.writeUInt64(number, value);
    }

    @Override
    Long read(CodedInputStream in) throws IOException {
        return in.readUInt64();
    }
}
