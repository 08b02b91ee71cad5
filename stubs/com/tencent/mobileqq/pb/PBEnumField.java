// Plain stand-in for the host messenger's class: an enum (varint) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBEnumField extends PBIntField {
    PBEnumField(int value) {
        super(value);
    }

    @Override
    void write(CodedOutputStream out, int number) throws IOException {
        out.writeEnum(number, value);
    }

    @Override
    Integer read(CodedInputStream in) throws IOException {
        return in.readEnum();
    }
}
