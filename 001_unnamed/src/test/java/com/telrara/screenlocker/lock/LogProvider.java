package com.telrara.screenlocker.lock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** Stands in for the call log ("call_log") and SMS ("sms") providers with one in-memory table each. */
public class LogProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, empty on every create.
        db = SQLiteDatabase.create(null);
        db.execSQL("create table call_log(_id integer primary key, name text, number text, type integer, date integer, new integer)");
        db.execSQL("create table sms(_id integer primary key, address text, person text, body text, read integer, type integer, date integer)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The URI's authority names the table, so only "call_log" and "sms" URIs reach a table.
        return db.query(uri.getAuthority(), projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        db.insert(uri.getAuthority(), null, values);
        // Only inserts notify observers; update and delete change rows silently.
        getContext().getContentResolver().notifyChange(uri, null);
        // The given URI comes back, not one naming the new row.
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(uri.getAuthority(), values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(uri.getAuthority(), selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
