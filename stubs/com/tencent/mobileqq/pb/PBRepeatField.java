// Plain stand-in for the host messenger's class: a repeated scalar protobuf field (not packed).
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PBRepeatField<T> extends PBField<List<T>> {
    private final Class<? extends PBField<T>> kind;
    private List<T> list = new ArrayList<T>();

    PBRepeatField(Class<? extends PBField<T>> kind) {
        this.kind = kind;
    }

    public List<T> get() {
        return list;
    }

    public T get(int index) {
        return list.get(index);
    }

    public void set(List<T> values) {
        list = new ArrayList<T>(values);
    }

    public void add(T value) {
        list.add(value);
    }

    public void addAll(Collection<? extends T> values) {
        list.addAll(values);
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public boolean has() {
        return !list.isEmpty();
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    List<T> value() {
        return list;
    }

    @Override
    void assign(List<T> value) {
        set(value);
    }

    private PBField<T> element() {
        try {
            return kind.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    void writeTo(CodedOutputStream out, int number) throws IOException {
        for (T value : list) {
            PBField<T> field = element();
            field.assign(value);
            field.writeTo(out, number);
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        PBField<T> field = element();
        field.readFrom(in);
        list.add(field.value());
    }
}
