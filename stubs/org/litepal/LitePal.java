// Stand-in for LitePal (org.litepal, not served): the find API the app calls, over SQLite
// (database litepal.db, one table a record class named after it, one column a field; values as parameters).
package org.litepal;

import android.app.ActivityThread;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.litepal.crud.LitePalSupport;
import org.litepal.crud.async.FindMultiExecutor;

public class LitePal {
    private static SQLiteDatabase database;

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            Context context = ActivityThread.currentApplication();
            // The name is fixed here; LitePal takes the database name and version from litepal.xml
            // and creates the mapped tables when it opens the database.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    public static FluentQuery limit(int value) {
        FluentQuery query = new FluentQuery();
        query.limit = value;
        return query;
    }

    public static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields marked @Column(ignore = true) still become columns here, unlike LitePal,
                // which leaves them out.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    static synchronized void ensureTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(type)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(type)) {
            Class<?> t = f.getType();
            boolean integer = t == int.class || t == long.class || t == Integer.class || t == Long.class
                    || t == boolean.class || t == Boolean.class || t == short.class;
            boolean real = t == float.class || t == double.class || t == Float.class || t == Double.class;
            sql.append(", ").append(f.getName().toLowerCase()).append(integer ? " INTEGER" : real ? " REAL" : " TEXT");
        }
        getDatabase().execSQL(sql.append(")").toString());
    }

    static <T> List<T> find(Class<T> type, int limit) throws Exception {
        ensureTable(type);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(tableName(type), null, null, null, null, null, "id",
                limit > 0 ? String.valueOf(limit) : null)) {
            List<Field> fields = columns(type);
            while (cursor.moveToNext()) {
                T record = newInstance(type);
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName().toLowerCase());
                    if (i < 0 || cursor.isNull(i)) continue;
                    Class<?> t = f.getType();
                    // Only these types are read back and others keep their constructor value;
                    // LitePal also maps types such as java.util.Date.
                    if (t == int.class || t == Integer.class) f.set(record, cursor.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(record, cursor.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(record, cursor.getInt(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(record, cursor.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(record, cursor.getDouble(i));
                    else if (t == String.class) f.set(record, cursor.getString(i));
                }
                LitePalSupport.assignBaseObjId((LitePalSupport) record, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                rows.add(record);
            }
        }
        return rows;
    }

    /** Builds a record through its shortest constructor; fields are set from the row afterwards. */
    private static <T> T newInstance(Class<T> type) throws Exception {
        Constructor<?> best = null;
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (best == null || c.getParameterCount() < best.getParameterCount()) best = c;
        }
        best.setAccessible(true);
        Class<?>[] p = best.getParameterTypes();
        Object[] args = new Object[p.length];
        for (int i = 0; i < p.length; i++) {
            if (p[i] == boolean.class) args[i] = false;
            else if (p[i] == int.class) args[i] = 0;
            else if (p[i] == long.class) args[i] = 0L;
            else if (p[i] == float.class) args[i] = 0f;
            else if (p[i] == double.class) args[i] = 0d;
            else if (p[i] == short.class) args[i] = (short) 0;
            else if (p[i] == byte.class) args[i] = (byte) 0;
            else if (p[i] == char.class) args[i] = (char) 0;
        }
        return type.cast(best.newInstance(args));
    }

    public static class FluentQuery {
        int limit;

        public <T> FindMultiExecutor<T> findAsync(Class<T> modelClass) {
            return new FindMultiExecutor<>(() -> find(modelClass, limit));
        }
    }
}
