// Stand-in for LitePal (org.litepal): a model stored as one row of the table named after its class,
// one column per field of a plain type, found by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LitePalSupport {
    private static SQLiteDatabase database;
    private static final Map<Class<?>, List<Field>> columns = new HashMap<>();
    private static final Set<Class<?>> tables = new HashSet<>();

    long baseObjId;

    /**
     * Inserts the row, or updates it when this object was saved or loaded before.
     */
    public boolean save() {
        synchronized (LitePalSupport.class) {
            SQLiteDatabase db = table(getClass());
            ContentValues values = toValues();
            if (baseObjId > 0) {
                return db.update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            baseObjId = db.insert(getClass().getSimpleName(), null, values);
            return baseObjId > 0;
        }
    }

    /**
     * Overwrites every row the conditions match with this object's values, or inserts it when
     * none match.
     */
    public boolean saveOrUpdate(String... conditions) {
        synchronized (LitePalSupport.class) {
            if (conditions == null || conditions.length == 0) return save();
            List<? extends LitePalSupport> found = query(getClass(), conditions, null, null);
            if (found.isEmpty()) {
                baseObjId = 0;
                return save();
            }
            for (LitePalSupport row : found) {
                baseObjId = row.baseObjId;
                save();
            }
            baseObjId = found.get(0).baseObjId;
            return true;
        }
    }

    public static void saveAll(Collection<? extends LitePalSupport> models) {
        synchronized (LitePalSupport.class) {
            if (models == null || models.isEmpty()) return;
            SQLiteDatabase db = db();
            db.beginTransaction();
            try {
                for (LitePalSupport model : models) model.save();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (LitePalSupport.class) {
            boolean hasWhere = conditions != null && conditions.length > 0;
            // Only this table's rows are removed here, while LitePal's deleteAll also deletes the
            // rows that associated tables hold for the model.
            return table(modelClass).delete(modelClass.getSimpleName(), hasWhere ? conditions[0] : null,
                    hasWhere ? Arrays.copyOfRange(conditions, 1, conditions.length) : null);
        }
    }

    public static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        synchronized (LitePalSupport.class) {
            boolean hasWhere = conditions != null && conditions.length > 0;
            Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null,
                    hasWhere ? conditions[0] : null,
                    hasWhere ? Arrays.copyOfRange(conditions, 1, conditions.length) : null,
                    null, null, orderBy, limit);
            List<T> list = new ArrayList<>();
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                while (cursor.moveToNext()) {
                    T model = constructor.newInstance();
                    ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                    for (Field field : fields(modelClass)) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) field.set(model, read(cursor, index, field.getType()));
                    }
                    list.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            } finally {
                cursor.close();
            }
            return list;
        }
    }

    private ContentValues toValues() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(getClass())) {
                Object value = field.get(this);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Character) {
                    values.put(name, value.toString());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        String text = cursor.getString(index);
        return text.isEmpty() ? null : text.charAt(0);
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) return "text";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "real";
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) return "integer";
        return null;
    }

    /**
     * The instance fields of plain types from the class up to LitePalSupport.
     */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = columns.get(modelClass);
        if (list != null) return list;
        list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) continue;
                field.setAccessible(true);
                list.add(field);
            }
        }
        columns.put(modelClass, list);
        return list;
    }

    /**
     * Creates the class's table on first use and adds the columns of fields it lacks.
     */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = db();
        // Any model class gets its table here on first use, and tables only ever gain columns.
        // LitePal creates the tables of the classes mapped in litepal.xml and changes their
        // columns when that file's version number rises.
        if (!tables.add(modelClass)) return db;
        String name = modelClass.getSimpleName();
        db.execSQL("create table if not exists \"" + name + "\" (id integer primary key autoincrement)");
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("pragma table_info(\"" + name + "\")", null);
        try {
            while (cursor.moveToNext()) existing.add(cursor.getString(1).toLowerCase());
        } finally {
            cursor.close();
        }
        for (Field field : fields(modelClass)) {
            if (!existing.contains(field.getName().toLowerCase())) {
                db.execSQL("alter table \"" + name + "\" add column \"" + field.getName() + "\" " + sqlType(field.getType()));
            }
        }
        return db;
    }

    private static SQLiteDatabase db() {
        if (database == null) {
            // The database file name is fixed here, while LitePal takes it from the dbname in
            // litepal.xml.
            database = LitePalApplication.getContext().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
