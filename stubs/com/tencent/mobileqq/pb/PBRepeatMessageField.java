// Plain stand-in for the host messenger's class: a repeated message protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBRepeatMessageField<T extends MessageMicro<T>> extends PBListField<T> {
    private final Class<T> type;

    PBRepeatMessageField(Class<T> type) {
        this.type = type;
    }

    public void remove(int index) {
        list.remove(index);
    }

    @Override
    void writeTo(CodedOutputStream out, int number) throws IOException {
        for (T value : list) {
            out.writeByteArray(number, value.toByteArray());
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        T value = MessageMicro.newInstance(type);
        value.mergeFrom(in.readByteArray());
        list.add(value);
    }
}
