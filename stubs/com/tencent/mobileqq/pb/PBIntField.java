// Plain stand-in for the host messenger's class: the shared body of an int-valued protobuf field.
package com.tencent.mobileqq.pb;

public abstract class PBIntField extends PBScalarField<Integer> {
    PBIntField(int value) {
        super(value);
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        put(value, true);
    }

    public void set(int value, boolean has) {
        put(value, has);
    }
}
