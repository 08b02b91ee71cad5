// Plain stand-in for the host messenger's class: a enum (varint) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBEnumField extends PBField<Integer> {
    private final int defaultValue;
    private int value;

    PBEnumField() {
        this(0);
    }

    PBEnumField(int value) {
        this.defaultValue = value;
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        set(value, true);
    }

    public void set(int value, boolean has) {
        this.value = value;
        hasFlag = has;
    }

    @Override
    public void clear() {
        value = defaultValue;
        hasFlag = false;
    }

    @Override
    Integer value() {
        return value;
    }

    @Override
    void assign(Integer value) {
        set(value);
    }

    @Override
    void writeTo(CodedOutputStream out, int number) throws IOException {
        if (hasFlag) {
            out.writeEnum(number, value);
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        set(in.readEnum());
    }
}
