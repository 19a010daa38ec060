package com.telrara.onekeyscreenlocker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.pelteria.database.KeyValueDbAdapter;

/**
 * content://com.telrara.onekeyscreenlocker/key_value_table: lets the main app read the plugin's
 * flags (selection "key=?" with the key as its argument).
 */
public class KeyValueProvider extends ContentProvider {

    private KeyValueDbAdapter dbAdapter;

    @Override
    public boolean onCreate() {
        dbAdapter = new KeyValueDbAdapter(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The selection text is never read: only its first argument picks the key, and no argument
        // returns every row.
        if (selectionArgs == null || selectionArgs.length == 0) {
            return dbAdapter.getAllContents();
        }
        return dbAdapter.getContent(selectionArgs[0]);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes change nothing here: insert gives null, delete and update report 0 rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
