/*
 * Caches one address-list JSON string and its version number in a single SQLite row whose primary
 * key is fixed at 1. Callers share one helper through getInstance. Saving clears the table and
 * inserts the row, updating rewrites it in place, and the two getters read it back. Every data
 * method is synchronized on the helper, returns early when the database reports a lock, and
 * swallows exceptions, signalling failure with false, -1 or null.
 */
package com.ks.cityselector.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CityDatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "tb_city_selector";
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "cityselector.db";

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built helper to other
     * threads.
     */
    public static volatile CityDatabaseHelper instance;

    /**
     * 获取单例
     */
    public static CityDatabaseHelper getInstance(Context context) {
        // The outer check skips locking once the helper exists, and the inner check stops two
        // threads that both saw null from each building one. Only the context from the first call
        // is used.
        if (instance == null) {
            synchronized (CityDatabaseHelper.class) {
                if (instance == null) {
                    instance = new CityDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 创建table的sql
     */
    public final String createTableSql =
            "create table if not exists " + TABLE_NAME + "(id integer primary key," +
                    "addressList text," +
                    "versionCode integer)";

    public CityDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is created; with version 1 and an empty onUpgrade, an
        // existing file keeps whatever table it already has.
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 清空表数据
     */
    public synchronized void clearAll() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Under either lock the delete is skipped without any signal to the caller.
            if (db.isDbLockedByOtherThreads() || db.isDbLockedByCurrentThread()) {
                return;
            }
            if (db.isOpen()) {
                String sql = "delete from " + TABLE_NAME;
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空后保存城市列表到数据库
     *
     * @param addressList 城市列表的json串
     */
    public synchronized boolean saveAddressList(String addressList, Integer versionCode) {
        // Deleting first lets the insert with fixed id 1 succeed; if a row with id 1 remained,
        // insert would return -1 and this method false.
        clearAll();
        boolean success = true;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db.isDbLockedByOtherThreads() || db.isDbLockedByCurrentThread()) {
                return false;
            }
            if (db.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("addressList", addressList);
                values.put("versionCode", versionCode);
                values.put("id", 1);  // 主键固定为1
                long row = db.insert(TABLE_NAME, null, values);

                // insert reports errors by returning -1 rather than throwing.
                if (row == -1) {
                    success = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * 获取缓存的版本号
     */
    public synchronized int getVersionCode() {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // -1 is returned on a lock, on an empty table or on any exception.
            if (db.isDbLockedByOtherThreads() || db.isDbLockedByCurrentThread()) {
                return -1;
            }
            if (db.isOpen()) {
                String sql = "select versionCode from " + TABLE_NAME
                        + " order by id desc ";
                Cursor cursor = db.rawQuery(sql, null);
                try {
                    cursor.moveToFirst();
                    int versionCode = cursor.getInt(cursor.getColumnIndex("versionCode"));
                    return versionCode;
                } finally {
                    cursor.close(); // 记得关闭游标对象
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 从数据库查询城市列表
     *
     * @return 城市列表json
     */
    public synchronized String getAddressList() {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db.isDbLockedByOtherThreads() || db.isDbLockedByCurrentThread()) {
                return null;
            }
            if (db.isOpen()) {
                String sql = "select id as _id,addressList from " + TABLE_NAME
                        + " order by id desc ";
                Cursor cursor = db.rawQuery(sql, null);
                try {
                    // The result of moveToFirst is ignored; on an empty table getString throws,
                    // the catch logs it, and null is returned after the cursor is closed.
                    cursor.moveToFirst();
                    return cursor.getString(cursor.getColumnIndex("addressList"));
                } finally {
                    cursor.close(); // 记得关闭游标对象
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新城市列表
     */
    public synchronized void updateAddressList(String addressList, Integer versionCode) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db.isDbLockedByOtherThreads() || db.isDbLockedByCurrentThread()) {
                return;
            }
            if (db.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("addressList", addressList);
                values.put("versionCode", versionCode);
                // Only the row with id 1 is touched; if saveAddressList has not created it,
                // nothing is written and no error is reported.
                db.update(TABLE_NAME, values, "id=?", new String[]{"1"});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
