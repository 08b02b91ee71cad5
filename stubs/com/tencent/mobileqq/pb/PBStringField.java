// Plain stand-in for the host messenger's class: a string (length-delimited) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBStringField extends PBScalarField<String> {
    PBStringField(String value) {
        super(value);
    }

    public String get() {
        return value;
    }

    public void set(String value) {
        put(value, true);
    }

    @Override
    void write(CodedOutputStream out, int number) throws IOException {
        out.writeString(number, value);
    }

    @Override
    String read(CodedInputStream in) throws IOException {
        return in.readString();
    }
}
