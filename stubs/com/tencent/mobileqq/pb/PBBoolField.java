// Plain stand-in for the host messenger's class: a bool (varint) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBBoolField extends PBScalarField<Boolean> {
    PBBoolField(boolean value) {
        super(value);
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        put(value, true);
    }

    @Override
    void write(CodedOutputStream out, int number) throws IOException {
        out.writeBool(number, value);
    }

    @Override
    Boolean read(CodedInputStream in) throws IOException {
        return in.readBool();
    }
}
