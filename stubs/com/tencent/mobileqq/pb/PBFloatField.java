// Plain stand-in for the host messenger's class: a float (32-bit) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBFloatField extends PBScalarField<Float> {
    PBFloatField() {
        this(0f);
    }

    PBFloatField(float value) {
        super(value);
    }

    public float get() {
        return value;
    }

    public void set(float value) {
        put(value, true);
    }

    public void set(float value, boolean has) {
        put(value, has);
    }

    @Override
    void write(CodedOutputStream out, int number) throws IOException {
        out.writeFloat(number, value);
    }

    @Override
    Float read(CodedInputStream in) throws IOException {
        return in.readFloat();
    }
}
