// Plain stand-in for the host messenger's class: a repeated scalar protobuf field (not packed).
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBRepeatField<T> extends PBListField<T> {
    private final Class<? extends PBField<T>> kind;

    PBRepeatField(Class<? extends PBField<T>> kind) {
        this.kind = kind;
    }

    @Override
    void writeTo(CodedOutputStream out, int number) throws IOException {
        for (T value : list) {
            PBField<T> field = MessageMicro.newInstance(kind);
            field.assign(value);
            field.writeTo(out, number);
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        PBField<T> field = MessageMicro.newInstance(kind);
        field.readFrom(in);
        list.add(field.value());
    }
}
