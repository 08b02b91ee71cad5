// Plain stand-in for the host messenger's class: a protobuf message. Subclasses declare their
// fields as public instance fields and describe them in a static __fieldMap__ made by
// initFieldMap (tags, field names, [defaults,] class); the fields are found reflectively by name.
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MessageMicro<T extends MessageMicro<T>> extends PBField<T> {
    private static final Map<Class<?>, FieldMap> FIELD_MAPS = new ConcurrentHashMap<Class<?>, FieldMap>();

    public static final class FieldMap {
        final int[] tags;
        final String[] names;
        final Class<?> type;
        private volatile Field[] fields;

        FieldMap(int[] tags, String[] names, Class<?> type) {
            // kept in field-number order, as protobuf writes them
            this.tags = tags.clone();
            this.names = names.clone();
            for (int i = 1; i < this.tags.length; i++) {
                for (int j = i; j > 0 && (this.tags[j - 1] >>> 3) > (this.tags[j] >>> 3); j--) {
                    int tag = this.tags[j];
                    this.tags[j] = this.tags[j - 1];
                    this.tags[j - 1] = tag;
                    String name = this.names[j];
                    this.names[j] = this.names[j - 1];
                    this.names[j - 1] = name;
                }
            }
            this.type = type;
        }

        Field[] fields() {
            Field[] result = fields;
            if (result == null) {
                result = new Field[names.length];
                for (int i = 0; i < names.length; i++) {
                    try {
                        result[i] = type.getDeclaredField(names[i]);
                        result[i].setAccessible(true);
                    } catch (NoSuchFieldException e) {
                        throw new IllegalStateException(type.getName() + " has no field " + names[i], e);
                    }
                }
                fields = result;
            }
            return result;
        }
    }

    public static FieldMap initFieldMap(int[] tags, String[] names, Object[] defaults, Class<?> type) {
        return initFieldMap(tags, names, type);
    }

    /** The same without the defaults, which the field initialisers already give. */
    public static FieldMap initFieldMap(int[] tags, String[] names, Class<?> type) {
        FieldMap map = new FieldMap(tags, names, type);
        FIELD_MAPS.put(type, map);
        return map;
    }

    static <M> M newInstance(Class<M> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private FieldMap fieldMap() {
        FieldMap map = FIELD_MAPS.get(getClass());
        if (map == null) {
            throw new IllegalStateException(getClass().getName() + " has no __fieldMap__");
        }
        return map;
    }

    private PBField<?> field(FieldMap map, int index) {
        try {
            return (PBField<?>) map.fields()[index].get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) this;
    }

    /** Copies the fields of value into this message and marks it present. */
    public void set(T value) {
        set(value, true);
    }

    public void set(T value, boolean has) {
        if (value != this) {
            clear();
            try {
                readFields(CodedInputStream.newInstance(value.toByteArray()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        hasFlag = has;
    }

    /** Present when marked so or when any of its fields is set; such a message is written. */
    @Override
    public boolean has() {
        if (hasFlag) {
            return true;
        }
        FieldMap map = fieldMap();
        for (int i = 0; i < map.tags.length; i++) {
            if (field(map, i).has()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void clear() {
        FieldMap map = fieldMap();
        for (int i = 0; i < map.tags.length; i++) {
            field(map, i).clear();
        }
        hasFlag = false;
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            FieldMap map = fieldMap();
            for (int i = 0; i < map.tags.length; i++) {
                field(map, i).writeTo(out, map.tags[i] >>> 3);
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public T mergeFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        try {
            readFields(CodedInputStream.newInstance(data));
        } catch (IOException e) {
            throw new InvalidProtocolBufferMicroException(String.valueOf(e.getMessage()));
        } catch (RuntimeException e) {
            throw new InvalidProtocolBufferMicroException(String.valueOf(e));
        }
        return (T) this;
    }

    private void readFields(CodedInputStream in) throws IOException {
        FieldMap map = fieldMap();
        while (true) {
            int tag = in.readTag();
            if (tag == 0) {
                return;
            }
            int index = -1;
            for (int i = 0; i < map.tags.length; i++) {
                if (map.tags[i] == tag) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                in.skipField(tag);
            } else {
                field(map, index).readFrom(in);
            }
        }
    }

    @Override
    T value() {
        return get();
    }

    @Override
    void assign(T value) {
        set(value);
    }

    @Override
    void writeTo(CodedOutputStream out, int number) throws IOException {
        if (has()) {
            out.writeByteArray(number, toByteArray());
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        mergeFrom(in.readByteArray());
        hasFlag = true;
    }
}
