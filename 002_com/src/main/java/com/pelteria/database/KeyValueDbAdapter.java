/*
 * Stores string key/value pairs in a single SQLite table, reaching the database through
 * DbHelper.getInstance(mContext) and opening it writable on every call. insertContentSafely works
 * as an upsert: it asks hasContent first, then either updates or inserts. That keeps one row per
 * key only when callers go through it, because the table has no unique constraint on key and plain
 * insertContent can add duplicates. Cursors returned by getAllContents and getContent stay open,
 * and the caller must close them.
 */
package com.pelteria.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

public class KeyValueDbAdapter {
    public static class KEY {
        //如果没有开启强制关闭屏幕的开关，则为false,否则为true
        public static final String FORCE_SCREEN_FLAG = "forceScreenFlag";
    }

    /**
     * CREATE_TABLE is built from this value at class load, so assigning a new name later does not
     * change the creation SQL.
     */
    public static String TABLE_NAME = "key_value_table";
    public static final String TABLE_KEY_ID = "_id";
    public static final String TABLE_KEY = "key";
    /**
     * The value column is declared with no type in CREATE_TABLE, so SQLite applies no type
     * affinity to it; the callers here only store strings.
     */
    public static final String TABLE_VALUE = "value";

    //创建表结构语句
    public static String CREATE_TABLE = "create table " + TABLE_NAME
            + "(" + TABLE_KEY_ID + " integer primary key autoincrement,"
            + TABLE_KEY + " text not null,"
            + TABLE_VALUE + " )";

    private Context mContext;

    public KeyValueDbAdapter(Context ctx) {
        mContext = ctx;
    }

    public boolean insertContent(String key, String value) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(TABLE_KEY, key);
        initialValues.put(TABLE_VALUE, value);
        // insert returns -1 on failure, which maps to false. Calling this twice with the same key
        // leaves two rows.
        return (DbHelper.getInstance(mContext).getWritableDatabase().insert(TABLE_NAME, null, initialValues) != -1);
    }

    public boolean insertContentSafely(String key, String value) {
        // For example, the first write of FORCE_SCREEN_FLAG finds no row and inserts it, and every
        // later write updates that row. The check and the write run as two separate statements.
        if(hasContent(key)) {
            return updateContent(key, value);
        } else {
            return insertContent(key, value);
        }
    }

    public boolean deleteContent(String key) {
        // Removes every row with this key, so the result is true if one or more rows were deleted.
        return (DbHelper.getInstance(mContext).getWritableDatabase().delete(TABLE_NAME, TABLE_KEY + "=?",
                new String[]{key}) > 0);
    }

    public Cursor getAllContents() {
        return DbHelper.getInstance(mContext).getWritableDatabase().query(TABLE_NAME,
                new String[]{TABLE_KEY, TABLE_VALUE}, null, null, null, null, null);
    }

    public Cursor getContent(String key) throws SQLException {
        Cursor cursor = DbHelper.getInstance(mContext).getWritableDatabase().query(true, TABLE_NAME, new String[]{TABLE_KEY, TABLE_VALUE},
                TABLE_KEY + "=?", new String[]{key}, null, null, null, null);
        if (cursor != null) {
            // When nothing matches, the cursor is empty and moveToFirst returns false, which is
            // ignored here; callers should check getCount before reading.
            cursor.moveToFirst();
        }
        return cursor;
    }

    public boolean hasContent(String key) {
        boolean rtn = false;
        Cursor cursor = null;
        try {
            cursor = DbHelper.getInstance(mContext).getWritableDatabase().query(true, TABLE_NAME, new String[]{TABLE_KEY}, TABLE_KEY + "=?",
                    new String[]{key}, null, null, null, null);
            if (cursor.moveToFirst()) {
                rtn = true;
            } else {
                rtn = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rtn;
    }

    public boolean updateContent(String key, String value) {
        ContentValues args = new ContentValues();
        args.put(TABLE_KEY, key);
        args.put(TABLE_VALUE, value);
        // Rewrites every row that has this key; the result is true when at least one row changed.
        return (DbHelper.getInstance(mContext).getWritableDatabase().update(TABLE_NAME, args, TABLE_KEY + "=?",
                new String[]{key}) > 0);
    }
}
