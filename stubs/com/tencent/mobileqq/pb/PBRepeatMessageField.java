// Plain stand-in for the host messenger's class: a repeated message protobuf field.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PBRepeatMessageField<T extends MessageMicro<T>> extends PBField<List<T>> {
    private final Class<T> type;
    private List<T> list = new ArrayList<T>();

    PBRepeatMessageField(Class<T> type) {
        this.type = type;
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

    public void remove(int index) {
        list.remove(index);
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
