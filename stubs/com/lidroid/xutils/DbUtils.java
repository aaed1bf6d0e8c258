// Stand-in for xUtils' (com.lidroid.xutils) DbUtils, which can't be had. It really stores beans
// in SQLite (the app database "xUtils.db"): one table a bean class, named after the class, one
// column a field (numbers and text as they are, other values as JSON text), the primary key being
// the field marked @Id, else the one named "id"; findAll answers null until the table exists, as
// xUtils does. Only the members the app calls are here.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    private static DbUtils instance;
    private final Context appContext;
    private final SQLiteDatabase database;
    private final Set<Class<?>> tables = new HashSet<>();

    private DbUtils(Context context) {
        appContext = context.getApplicationContext();
        database = appContext.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null);
    }

    /** One instance an application (a new application, as each test makes, gets its own). */
    public static synchronized DbUtils create(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext() || !instance.database.isOpen()) {
            instance = new DbUtils(context);
        }
        return instance;
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) selector.getEntityType();
        List<T> result = new ArrayList<>();
        try {
            if (!tableExists(type)) {
                // as xUtils answers before the first save
                return null;
            }
            try (Cursor cursor = database.query(tableName(type), null, Selector.whereSql(selector.getWhere()),
                    Selector.whereArgs(selector.getWhere()), null, null, selector.getOrderBy(), selector.getLimit())) {
                while (cursor.moveToNext()) {
                    T entity = type.newInstance();
                    for (Field field : columns(type)) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(entity, read(cursor, index, field));
                        }
                    }
                    result.add(entity);
                }
            }
            return result;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<Object> all = findAll(selector.limit(1));
        return all == null || all.isEmpty() ? null : (T) all.get(0);
    }

    /**
     * Inserts a new row; a numeric key left at 0 is given by SQLite.
     */
    public void save(Object entity) throws DbException {
        try {
            ensureTable(entity.getClass());
            Field id = idField(entity.getClass());
            ContentValues values = values(entity);
            Object key = id.get(entity);
            if (key instanceof Number && ((Number) key).longValue() == 0) {
                values.remove(id.getName());
            }
            database.insertOrThrow(tableName(entity.getClass()), null, values);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        try {
            Field id = idField(entity.getClass());
            deleteById(entity.getClass(), id.get(entity));
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            database.execSQL("DROP TABLE IF EXISTS \"" + tableName(entityType) + "\"");
            tables.remove(entityType);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdate(Object entity) throws DbException {
        try {
            ensureTable(entity.getClass());
            database.insertWithOnConflict(tableName(entity.getClass()), null, values(entity), SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null) {
            return;
        }
        for (Object entity : entities) {
            saveOrUpdate(entity);
        }
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        try {
            // Creates the table if it is missing, where xUtils returns without touching the
            // database; so after a delete on a class never saved, findAll gives an empty list
            // instead of null.
            ensureTable(entityType);
            database.delete(tableName(entityType), '"' + idField(entityType).getName() + "\" = ?",
                    new String[]{String.valueOf(idValue)});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        try {
            ensureTable(entityType);
            database.delete(tableName(entityType), Selector.whereSql(where), Selector.whereArgs(where));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private static ContentValues values(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            Object value = field.get(entity);
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value instanceof Number || value instanceof String) {
                values.put(field.getName(), value.toString());
            } else {
                values.put(field.getName(), JSON.toJSONString(value));
            }
        }
        return values;
    }

    private static String tableName(Class<?> type) {
        // The table is always named after the class, with both '.' and '$' turned to '_'. xUtils
        // takes the name from @Table when it is set, and replaces only '.'.
        return type.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        Field named = null;
        for (Field field : columns(type)) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
            if (field.getName().equals("id") || field.getName().equals("_id")) {
                named = field;
            }
        }
        if (named == null) {
            throw new IllegalArgumentException("no id in " + type.getName());
        }
        return named;
    }

    private boolean tableExists(Class<?> type) {
        if (tables.contains(type)) {
            return true;
        }
        try (Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName(type)})) {
            return cursor.moveToFirst();
        }
    }

    private void ensureTable(Class<?> type) {
        if (tables.contains(type)) {
            return;
        }
        Field id = idField(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type)).append("\" (");
        boolean first = true;
        for (Field field : columns(type)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            // Each column is named after the field itself; xUtils uses the name in a @Column
            // annotation where one is given.
            sql.append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
            if (field.equals(id)) {
                // A plain PRIMARY KEY, without the AUTOINCREMENT that xUtils gives an int or long
                // id, so SQLite may hand out the key of a deleted last row again.
                sql.append(" PRIMARY KEY");
            }
        }
        database.execSQL(sql.append(')').toString());
        tables.add(type);
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static Object read(Cursor cursor, int index, Field field) {
        Class<?> t = field.getType();
        if (t == String.class) return cursor.getString(index);
        if (t == int.class || t == Integer.class) return cursor.getInt(index);
        if (t == long.class || t == Long.class) return cursor.getLong(index);
        if (t == short.class || t == Short.class) return cursor.getShort(index);
        if (t == byte.class || t == Byte.class) return (byte) cursor.getInt(index);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(index) != 0;
        if (t == float.class || t == Float.class) return cursor.getFloat(index);
        if (t == double.class || t == Double.class) return cursor.getDouble(index);
        return JSON.parseObject(cursor.getString(index), field.getGenericType());
    }
}
