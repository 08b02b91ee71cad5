// Plain stand-in for the host messenger's class: a bool (varint) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBBoolField extends PBField<Boolean> {
    private final boolean defaultValue;
    private boolean value;

    PBBoolField() {
        this(false);
    }

    PBBoolField(boolean value) {
        this.defaultValue = value;
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        set(value, true);
    }

    public void set(boolean value, boolean has) {
        this.value = value;
        hasFlag = has;
    }

    @Override
    public void clear() {
        value = defaultValue;
        hasFlag = false;
    }

    @Override
    Boolean value() {
        return value;
    }

    @Override
    void assign(Boolean value) {
        set(value);
    }

    @Override
    void writeTo(CodedOutputStream out, int number) throws IOException {
        if (hasFlag) {
            out.writeBool(number, value);
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        set(in.readBool());
    }
}
