// Plain stand-in for the host messenger's class: a double (64-bit) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBDoubleField extends PBScalarField<Double> {
    PBDoubleField(double value) {
        super(value);
    }

    public double get() {
        return value;
    }

    public void set(double value) {
        put(value, true);
    }

    @Override
    void write(CodedOutputStream out, int number) throws IOException {
        out.writeDouble(number, value);
    }

    @Override
    Double read(CodedInputStream in) throws IOException {
        return in.readDouble();
    }
}
