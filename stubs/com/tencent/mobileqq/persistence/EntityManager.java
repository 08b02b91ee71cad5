// Plain stand-in for the host messenger's class of this name: reads and writes entities on
// SQLite. Each Entity class gets its table on first use: an "_id" row id, a column per public
// non-static field (String TEXT, byte[] BLOB, float/double REAL, other primitives INTEGER), and
// the UNIQUE(...) ON CONFLICT clause its @uniqueConstraints declares. Values always go in as
// parameters.
//
// Short names: a() = getTransaction(); a(Entity) = insertOrReplace; b(Entity) = persist a new
// entity, else remove; a(Class, distinct, ...) = query; a(Class, sql, args) = rawQuery.
package com.tencent.mobileqq.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntityManager {
    private static final String ID = "_id";
    private static final Map<Class<?>, Field[]> columnCache = new HashMap<Class<?>, Field[]>();

    private final SQLiteDatabase db;
    private final Map<Class<?>, String> tables = new HashMap<Class<?>, String>();

    EntityManager(SQLiteDatabase db) {
        this.db = db;
    }

    public EntityTransaction getTransaction() {
        return new EntityTransaction(db);
    }

    public EntityTransaction a() {
        return getTransaction();
    }

    /** Inserts the entity, replacing any row it conflicts with. */
    public void insertOrReplace(Entity entity) {
        write(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void a(Entity entity) {
        insertOrReplace(entity);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type='table' AND name=?", new String[] {table}) == 0) {
            return 0;
        }
        return db.update(table, values, whereClause, whereArgs);
    }

    /** Deletes the entity's row: by row id when it was read or written, else by its unique columns. */
    public boolean remove(Entity entity) {
        String table = tableOf(entity.getClass());
        int count = 0;
        if (entity.rowId >= 0) {
            count = db.delete(table, ID + "=?", new String[] {String.valueOf(entity.rowId)});
        } else {
            uniqueConstraints unique = entity.getClass().getAnnotation(uniqueConstraints.class);
            if (unique != null) {
                String[] names = unique.columnNames().split(",");
                StringBuilder where = new StringBuilder();
                String[] args = new String[names.length];
                ContentValues values = valuesOf(entity);
                for (int i = 0; i < names.length; i++) {
                    String name = names[i].trim();
                    where.append(i == 0 ? "" : " AND ").append(name).append("=?");
                    Object value = values.get(name);
                    args[i] = value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value);
                }
                count = db.delete(table, where.toString(), args);
            }
        }
        entity.rowId = -1L;
        entity.status = Entity.REMOVED;
        return count > 0;
    }

    /** A new entity (never stored) is inserted under its table's conflict clause; any other is removed. */
    public boolean b(Entity entity) {
        if (entity.status == Entity.NEW) {
            write(entity, SQLiteDatabase.CONFLICT_NONE);
            return entity.status == Entity.MANAGED;
        }
        return remove(entity);
    }

    public <T extends Entity> List<T> query(Class<T> clazz, boolean distinct, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        String table = tableOf(clazz);
        Field[] fields = columnsOf(clazz);
        String[] columns = new String[fields.length + 1];
        columns[0] = ID;
        for (int i = 0; i < fields.length; i++) {
            columns[i + 1] = fields[i].getName();
        }
        Cursor cursor = db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        return read(clazz, cursor);
    }

    public <T extends Entity> List<T> a(Class<T> clazz, boolean distinct, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        return query(clazz, distinct, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public <T extends Entity> List<T> rawQuery(Class<T> clazz, String sql, String[] selectionArgs) {
        tableOf(clazz);
        return read(clazz, db.rawQuery(sql, selectionArgs));
    }

    public <T extends Entity> List<T> a(Class<T> clazz, String sql, String[] selectionArgs) {
        return rawQuery(clazz, sql, selectionArgs);
    }

    private void write(Entity entity, int conflict) {
        String table = tableOf(entity.getClass());
        long id = db.insertWithOnConflict(table, null, valuesOf(entity), conflict);
        if (id >= 0) {
            entity.rowId = id;
            entity.status = Entity.MANAGED;
        }
    }

    private <T extends Entity> List<T> read(Class<T> clazz, Cursor cursor) {
        ArrayList<T> result = new ArrayList<T>();
        try {
            Field[] fields = columnsOf(clazz);
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                int idIndex = cursor.getColumnIndex(ID);
                if (idIndex >= 0) {
                    entity.rowId = cursor.getLong(idIndex);
                }
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        field.set(entity, valueAt(cursor, index, field.getType()));
                    }
                }
                entity.status = Entity.MANAGED;
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + clazz.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static Object valueAt(Cursor cursor, int index, Class<?> type) {
        boolean isNull = cursor.isNull(index);
        if (type == String.class) return isNull ? null : cursor.getString(index);
        if (type == byte[].class) return isNull ? null : cursor.getBlob(index);
        if (type == int.class) return cursor.getInt(index);
        if (type == long.class) return cursor.getLong(index);
        if (type == short.class) return cursor.getShort(index);
        if (type == byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class) return cursor.getFloat(index);
        if (type == double.class) return cursor.getDouble(index);
        throw new IllegalArgumentException("unsupported column type " + type);
    }

    private static ContentValues valuesOf(Entity entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnsOf(entity.getClass())) {
                String name = field.getName();
                Object value = field.get(entity);
                if (value == null) values.putNull(name);
                else if (value instanceof String) values.put(name, (String) value);
                else if (value instanceof byte[]) values.put(name, (byte[]) value);
                else if (value instanceof Integer) values.put(name, (Integer) value);
                else if (value instanceof Long) values.put(name, (Long) value);
                else if (value instanceof Short) values.put(name, (Short) value);
                else if (value instanceof Byte) values.put(name, (Byte) value);
                else if (value instanceof Boolean) values.put(name, (Boolean) value);
                else if (value instanceof Float) values.put(name, (Float) value);
                else if (value instanceof Double) values.put(name, (Double) value);
                else throw new IllegalArgumentException("unsupported column type " + field.getType());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static synchronized Field[] columnsOf(Class<?> clazz) {
        Field[] columns = columnCache.get(clazz);
        if (columns == null) {
            ArrayList<Field> list = new ArrayList<Field>();
            for (Field field : clazz.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    list.add(field);
                }
            }
            columns = list.toArray(new Field[0]);
            columnCache.put(clazz, columns);
        }
        return columns;
    }

    private synchronized String tableOf(Class<? extends Entity> clazz) {
        String table = tables.get(clazz);
        if (table != null) {
            return table;
        }
        try {
            table = clazz.newInstance().getTableName();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + clazz.getName(), e);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columnsOf(clazz)) {
            Class<?> type = field.getType();
            String sqlType = type == String.class ? "TEXT" : type == byte[].class ? "BLOB"
                    : (type == float.class || type == double.class) ? "REAL" : "INTEGER";
            sql.append(", ").append(field.getName()).append(' ').append(sqlType);
        }
        uniqueConstraints unique = clazz.getAnnotation(uniqueConstraints.class);
        if (unique != null) {
            sql.append(", UNIQUE(").append(unique.columnNames()).append(") ON CONFLICT ").append(unique.clause().name());
        }
        sql.append(')');
        db.execSQL(sql.toString());
        tables.put(clazz, table);
        return table;
    }
}
