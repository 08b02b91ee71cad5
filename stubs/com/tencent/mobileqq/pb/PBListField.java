// Plain stand-in for the host messenger's class: the shared body of a repeated protobuf field.
package com.tencent.mobileqq.pb;

import java.util.ArrayList;
import java.util.List;

public abstract class PBListField<T> extends PBField<List<T>> {
    List<T> list = new ArrayList<T>();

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
}
