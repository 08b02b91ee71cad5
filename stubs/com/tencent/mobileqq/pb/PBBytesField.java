// Plain stand-in for the host messenger's class: a bytes (length-delimited) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBBytesField extends PBField<ByteStringMicro> {
    private final ByteStringMicro defaultValue;
    private ByteStringMicro value;

    PBBytesField() {
        this(ByteStringMicro.EMPTY);
    }

    PBBytesField(ByteStringMicro value) {
        this.defaultValue = value;
        this.value = value;
    }

    public ByteStringMicro get() {
        return value;
    }

    public void set(ByteStringMicro value) {
        set(value, true);
    }

    public void set(ByteStringMicro value, boolean has) {
        this.value = value;
        hasFlag = has;
    }

    @Override
    public void clear() {
        value = defaultValue;
        hasFlag = false;
    }

    @Override
    ByteStringMicro value() {
        return value;
    }

    @Override
    void assign(ByteStringMicro value) {
        set(value);
    }

    @Override
    void writeTo(CodedOutputStream out, int number) throws IOException {
        if (hasFlag) {
            out.writeByteArray(number, value.toByteArray());
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        set(ByteStringMicro.copyFrom(in.readByteArray()));
    }
}
