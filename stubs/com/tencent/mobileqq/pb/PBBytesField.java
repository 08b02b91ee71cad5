// Plain stand-in for the host messenger's class: a bytes (length-delimited) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBBytesField extends PBScalarField<ByteStringMicro> {
    PBBytesField() {
        this(ByteStringMicro.EMPTY);
    }

    PBBytesField(ByteStringMicro value) {
        super(value);
    }

    public ByteStringMicro get() {
        return value;
    }

    public void set(ByteStringMicro value) {
        put(value, true);
    }

    public void set(ByteStringMicro value, boolean has) {
        put(value, has);
    }

    @Override
    void write(CodedOutputStream out, int number) throws IOException {
        out.writeByteArray(number, value.toByteArray());
    }

    @Override
    ByteStringMicro read(CodedInputStream in) throws IOException {
        return ByteStringMicro.copyFrom(in.readByteArray());
    }
}
