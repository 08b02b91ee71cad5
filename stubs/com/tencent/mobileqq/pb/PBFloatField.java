// Plain stand-in for the host messenger's class: a float (32-bit) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBFloatField extends PBField<Float> {
    private final float defaultValue;
    private float value;

    PBFloatField() {
        this(0f);
    }

    PBFloatField(float value) {
        this.defaultValue = value;
        this.value = value;
    }

    public float get() {
        return value;
    }

    public void set(float value) {
        set(value, true);
    }

    public void set(float value, boolean has) {
        this.value = value;
        hasFlag = has;
    }

    @Override
    public void clear() {
        value = defaultValue;
        hasFlag = false;
    }

    @Override
    Float value() {
        return value;
    }

    @Override
    void assign(Float value) {
        set(value);
    }

    @Override
    void writeTo(CodedOutputStream out, int number) throws IOException {
        if (hasFlag) {
            out.writeFloat(number, value);
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        set(in.readFloat());
    }
}
