// Stand-in for LitePal (org.litepal.guolindev:core), not served by any registry: a small working replacement written from this app's calls.
package org.litepal.tablemanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The database behind LitePal: one SQLite file, one table per bean class (named after the class),
 * an {@code id} primary key plus a column per stored field. Tables are created on first use and
 * get new columns when a class gains fields. Values always travel as SQL parameters.
 */
public final class Connector {
    private static final String DB_NAME = "litepal.db";
    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> READY = new HashSet<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static Field baseObjIdField;

    private Connector() {
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (appContext == null) {
                appContext = currentApplication();
            }
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(context) has not been called");
            }
            // The file name and schema version are fixed here and both callbacks are empty, unlike
            // LitePal, which takes the database name and version from litepal.xml and alters its
            // tables when that version rises. Tables here are instead created and given new
            // columns on first use, in table().
            helper = new SQLiteOpenHelper(appContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The running application, for queries that come before {@link #init(Context)} ran. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    // ----- operations used by LitePal, FluentQuery and LitePalSupport -----

    public static long insert(LitePalSupport bean) {
        String table = table(bean.getClass());
        long id = getDatabase().insert(quote(table), null, values(bean));
        setNumericId(bean, id);
        return id;
    }

    public static boolean updateById(LitePalSupport bean, long id) {
        String table = table(bean.getClass());
        return getDatabase().update(quote(table), values(bean), "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /** Updates the rows matching the clause; returns the id of the first one, or 0 when none matched. */
    public static long updateWhere(LitePalSupport bean, String[] conditions) {
        String table = table(bean.getClass());
        SQLiteDatabase db = getDatabase();
        String where = conditions[0];
        String[] args = args(conditions);
        long first = 0;
        try (Cursor c = db.query(quote(table), new String[]{"id"}, where, args, null, null, "id", "1")) {
            if (c.moveToFirst()) {
                first = c.getLong(0);
            }
        }
        if (first > 0) {
            db.update(quote(table), values(bean), where, args);
            setNumericId(bean, first);
        }
        return first;
    }

    public static <T> List<T> query(Class<T> type, String[] conditions) {
        String table = table(type);
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        List<T> result = new ArrayList<>();
        try (Cursor c = getDatabase().query(quote(table), null, where, args(conditions), null, null, "id")) {
            while (c.moveToNext()) {
                result.add(read(type, c));
            }
        }
        return result;
    }

    public static int count(Class<?> type, String[] conditions) {
        String table = table(type);
        String where = conditions != null && conditions.length > 0 ? " WHERE " + conditions[0] : "";
        try (Cursor c = getDatabase().rawQuery("SELECT COUNT(*) FROM " + quote(table) + where, args(conditions))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public static int delete(Class<?> type, String[] conditions) {
        String table = table(type);
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        return getDatabase().delete(quote(table), where, args(conditions));
    }

    public static int deleteById(Class<?> type, long id) {
        return getDatabase().delete(quote(table(type)), "id = ?", new String[]{String.valueOf(id)});
    }

    // ----- tables and columns -----

    private static synchronized String table(Class<?> type) {
        String name = type.getSimpleName().toLowerCase(Locale.ROOT);
        if (READY.contains(type)) {
            return name;
        }
        SQLiteDatabase db = getDatabase();
        // LitePal builds its tables from the classes mapped in litepal.xml; this stub builds one
        // from any class it is handed, on first use, and never drops a column.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(type)) {
            sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(1).toLowerCase(Locale.ROOT));
            }
        }
        for (Field f : fields(type)) {
            if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
            }
        }
        READY.add(type);
        return name;
    }

    /** The stored fields: instance fields of the class and its superclasses below LitePalSupport. */
    private static synchronized List<Field> fields(Class<?> type) {
        List<Field> list = FIELDS.get(type);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        FIELDS.put(type, list);
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static ContentValues values(Object bean) {
        ContentValues cv = new ContentValues();
        for (Field f : fields(bean.getClass())) {
            String name = f.getName();
            Object v;
            try {
                v = f.get(bean);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (v == null) {
                cv.putNull(name);
            } else if (v instanceof Boolean) {
                cv.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Date) {
                cv.put(name, ((Date) v).getTime());
            } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
                cv.put(name, ((Number) v).intValue());
            } else if (v instanceof Long) {
                cv.put(name, (Long) v);
            } else if (v instanceof Float) {
                cv.put(name, (Float) v);
            } else if (v instanceof Double) {
                cv.put(name, (Double) v);
            } else {
                cv.put(name, v.toString());
            }
        }
        return cv;
    }

    private static <T> T read(Class<T> type, Cursor c) {
        try {
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T bean = ctor.newInstance();
            for (Field f : fields(type)) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0) {
                    continue;
                }
                Class<?> t = f.getType();
                if (c.isNull(i)) {
                    if (!t.isPrimitive()) {
                        f.set(bean, null);
                    }
                } else if (t == int.class || t == Integer.class) {
                    f.set(bean, c.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(bean, c.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    f.set(bean, c.getShort(i));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(bean, (byte) c.getInt(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(bean, c.getInt(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(bean, c.getFloat(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(bean, c.getDouble(i));
                } else if (t == Date.class) {
                    f.set(bean, new Date(c.getLong(i)));
                } else if (t == char.class || t == Character.class) {
                    String s = c.getString(i);
                    f.set(bean, s.isEmpty() ? (char) 0 : s.charAt(0));
                } else {
                    f.set(bean, c.getString(i));
                }
            }
            long id = c.getLong(c.getColumnIndexOrThrow("id"));
            if (bean instanceof LitePalSupport) {
                baseObjId().set(bean, id);
            }
            setNumericId(bean, id);
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + type.getName() + " (it needs a no-argument constructor)", e);
        }
    }

    /** A bean's own numeric {@code id} field, if it has one, mirrors the row id. */
    private static void setNumericId(Object bean, long id) {
        for (Class<?> c = bean.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals("id") && !Modifier.isStatic(f.getModifiers())) {
                    try {
                        f.setAccessible(true);
                        if (f.getType() == long.class || f.getType() == Long.class) {
                            f.set(bean, id);
                        } else if (f.getType() == int.class || f.getType() == Integer.class) {
                            f.set(bean, (int) id);
                        }
                    } catch (IllegalAccessException ignored) {
                        // left as it was
                    }
                    return;
                }
            }
        }
    }

    private static synchronized Field baseObjId() throws NoSuchFieldException {
        if (baseObjIdField == null) {
            baseObjIdField = LitePalSupport.class.getDeclaredField("baseObjId");
            baseObjIdField.setAccessible(true);
        }
        return baseObjIdField;
    }

    /** The arguments after the clause; a null argument is bound as an empty string. */
    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] a = Arrays.copyOfRange(conditions, 1, conditions.length);
        for (int i = 0; i < a.length; i++) {
            if (a[i] == null) {
                a[i] = "";
            }
        }
        return a;
    }

    private static String quote(String name) {
        return name.startsWith("\"") ? name : "\"" + name + "\"";
    }
}
