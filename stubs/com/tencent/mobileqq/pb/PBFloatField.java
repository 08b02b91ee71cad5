// Plain stand-in for the host messenger's class: a float (32-bit) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBFloatField extends PBScalarField<Float> {
    PBFloatField(float value) {
        super(value);
    }

    public float get() {
        return value;
    }

    public void set(float value) {
        put(value, true);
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
