// Plain stand-in for the host messenger's class: a uint32 (varint) protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBUInt32Field extends PBIntField {
    PBUInt32Field(int value) {
        super(value);
    }

    @Override
    void write(CodedOutputStream out, int number) throws IOException {
        out.writeUInt32(number, value);
    }

    @Override
    Integer read(CodedInputStream in) throws IOException {
        return in.readUInt32();
    }
}
