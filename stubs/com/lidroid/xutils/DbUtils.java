// Stand-in for xUtils' com.lidroid.xutils.DbUtils (xUtils is not served): keeps beans in a real
// SQLite database ("xUtils.db", as xUtils names it). As in xUtils, a bean's table is named after its
// class, its columns are its fields (int, long, double, float, boolean, String), and an int or long
// field named "id" is the auto-increment key; the table is made on first use.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    private static final String DB_NAME = "xUtils.db";
    private static DbUtils instance;

    private final SQLiteDatabase database;
    private final Set<String> tables = new HashSet<>();

    private DbUtils(Context context) {
        database = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
    }

    public static synchronized DbUtils create(Context context) {
        if (instance == null || !instance.database.isOpen()) {
            instance = new DbUtils(context);
        }
        return instance;
    }

    public void save(Object entity) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(entity.getClass())) {
                if (isId(field)) continue;
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), String.valueOf(value));
                }
            }
            database.insertOrThrow(tableName(entity.getClass()), null, values);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            Field id = idField(entity.getClass());
            database.delete(tableName(entity.getClass()), "\"" + id.getName() + "\" = ?",
                    new String[]{String.valueOf(id.get(entity))});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            database.execSQL("DROP TABLE IF EXISTS \"" + tableName(entityType) + "\"");
            tables.remove(tableName(entityType));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** The rows found, or null when the table does not exist yet (as xUtils answers). */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        if (!tableExists(selector.getEntityType())) {
            return null;
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT * FROM \"" + tableName(selector.getEntityType()) + "\""
                + selector.getClauses(), selector.getWhereArgs())) {
            while (cursor.moveToNext()) {
                result.add((T) read(cursor, selector.getEntityType()));
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<Object> all = findAll(selector.limit(1));
        return all == null || all.isEmpty() ? null : (T) all.get(0);
    }

    private boolean tableExists(Class<?> entityType) {
        if (tables.contains(tableName(entityType))) return true;
        try (Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName(entityType)})) {
            if (cursor.moveToFirst()) {
                tables.add(tableName(entityType));
                return true;
            }
        }
        return false;
    }

    private void createTableIfNotExist(Class<?> entityType) {
        if (tableExists(entityType)) return;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(entityType)).append("\" (");
        boolean first = true;
        for (Field field : columns(entityType)) {
            if (!first) sql.append(", ");
            first = false;
            sql.append('"').append(field.getName()).append('"');
            if (isId(field)) {
                sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                Class<?> type = field.getType();
                sql.append(type == String.class ? " TEXT" : type == double.class || type == float.class
                        || type == Double.class || type == Float.class ? " REAL" : " INTEGER");
            }
        }
        database.execSQL(sql.append(')').toString());
        tables.add(tableName(entityType));
    }

    private Object read(Cursor cursor, Class<?> entityType) throws Exception {
        Object entity = entityType.getDeclaredConstructor().newInstance();
        for (Field field : columns(entityType)) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) continue;
            Class<?> type = field.getType();
            if (type == String.class) field.set(entity, cursor.getString(index));
            else if (type == int.class || type == Integer.class) field.set(entity, cursor.getInt(index));
            else if (type == long.class || type == Long.class) field.set(entity, cursor.getLong(index));
            else if (type == double.class || type == Double.class) field.set(entity, cursor.getDouble(index));
            else if (type == float.class || type == Float.class) field.set(entity, cursor.getFloat(index));
            else if (type == boolean.class || type == Boolean.class) field.set(entity, cursor.getInt(index) != 0);
        }
        return entity;
    }

    private static String tableName(Class<?> entityType) {
        return entityType.getName().replace('.', '_');
    }

    private static boolean isId(Field field) {
        return field.getName().equals("id") && (field.getType() == int.class || field.getType() == long.class
                || field.getType() == Integer.class || field.getType() == Long.class);
    }

    private static Field idField(Class<?> entityType) {
        for (Field field : columns(entityType)) {
            if (isId(field)) return field;
        }
        throw new IllegalArgumentException("no id field in " + entityType.getName());
    }

    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                Class<?> type = field.getType();
                if (type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
