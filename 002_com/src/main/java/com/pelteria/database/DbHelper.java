package com.pelteria.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Single shared helper for the plugin's key/value database. KeyValueDbAdapter reaches it through
 * getInstance.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static DbHelper instance = null;

    private DbHelper(Context context) {
        super(context, "onekeyscreenlocker.db", null, 1);
    }

    /**
     * Synchronized so two first callers can't build two helpers.
     */
    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the shared helper from holding an activity.
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(KeyValueDbAdapter.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
