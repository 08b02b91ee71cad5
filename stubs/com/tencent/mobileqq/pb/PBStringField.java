// Plain stand-in for the host messenger's class: a string (length-delimited) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBStringField extends PBField<String> {
    private final String defaultValue;
    private String value;

    PBStringField() {
        this("");
    }

    PBStringField(String value) {
        this.defaultValue = value;
        this.value = value;
    }

    public String get() {
        return value;
    }

    public void set(String value) {
        set(value, true);
    }

    public void set(String value, boolean has) {
        this.value = value;
        hasFlag = has;
    }

    @Override
    public void clear() {
        value = defaultValue;
        hasFlag = false;
    }

    @Override
    String value() {
        return value;
    }

    @Override
    void assign(String value) {
        set(value);
    }

    @Override
    void writeTo(CodedOutputStream out, int number) throws IOException {
        if (hasFlag) {
            out.writeString(number, value);
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        set(in.readString());
    }
}
