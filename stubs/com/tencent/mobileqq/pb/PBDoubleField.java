// Plain stand-in for the host messenger's class: a double (64-bit) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBDoubleField extends PBField<Double> {
    private final double defaultValue;
    private double value;

    PBDoubleField() {
        this(0d);
    }

    PBDoubleField(double value) {
        this.defaultValue = value;
        this.value = value;
    }

    public double get() {
        return value;
    }

    public void set(double value) {
        set(value, true);
    }

    public void set(double value, boolean has) {
        this.value = value;
        hasFlag = has;
    }

    @Override
    public void clear() {
        value = defaultValue;
        hasFlag = false;
    }

    @Override
    Double value() {
        return value;
    }

    @Override
    void assign(Double value) {
        set(value);
    }

    @Override
    void writeTo(CodedOutputStream out, int number) throws IOException {
        if (hasFlag) {
            out.writeDouble(number, value);
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        set(in.readDouble());
    }
}
