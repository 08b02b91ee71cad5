// Plain stand-in for the host messenger's class: the shared body of a single-value protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public abstract class PBScalarField<T> extends PBField<T> {
    private final T defaultValue;
    T value;

    PBScalarField(T value) {
        this.defaultValue = value;
        this.value = value;
    }

    void put(T value, boolean has) {
        this.value = value;
        hasFlag = has;
    }

    @Override
    public void clear() {
        value = defaultValue;
        hasFlag = false;
    }

    @Override
    T value() {
        return value;
    }

    @Override
    void assign(T value) {
        put(value, true);
    }

    @Override
    void writeTo(CodedOutputStream out, int number) throws IOException {
        if (hasFlag) {
            write(out, number);
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        put(read(in), true);
    }

    /** Writes the value with its tag. */
    abstract void write(CodedOutputStream out, int number) throws IOException;

    /** Reads one value after its tag. */
    abstract T read(CodedInputStream in) throws IOException;
}
