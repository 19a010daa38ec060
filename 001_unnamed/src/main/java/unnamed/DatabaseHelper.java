/*
 * Opens, creates and upgrades one cached SQLite database under StoragePaths.appDirPath, and leaves
 * the schema work to subclasses through onCreate and onUpgrade. getWritableDatabase reuses the
 * open writable handle when there is one. Otherwise it opens the file, compares the stored version
 * with the constructor's version and runs the matching callback in a transaction before onOpen.
 * The initializing flag is read by both synchronized methods and blocks re-entry and closing from
 * inside those callbacks.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.telrara.screenlocker.utils.LogUtil;

import java.io.File;

public abstract class DatabaseHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private final Context mContext;
    private final String mName;
    private final SQLiteDatabase.CursorFactory factory;
    private final int version;
    /**
     * Cached handle, set only after a fully successful open in getWritableDatabase.
     */
    private SQLiteDatabase database = null;
    private boolean initializing = false;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        // Stored version 0 marks a database that was never set up, so it cannot be a target
        // version.
        if (version < 1)
            throw new IllegalArgumentException("Version must be >= 1, was " + version);
        mContext = context;
        mName = name;
        this.factory = factory;
        this.version = version;
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        if (database != null && database.isOpen() && !database.isReadOnly()) {
            // The database is already open for business
            return database;
        }

        LogUtil.logInfoMessage(this, "getWritableDatabase", "database need reopen");

        // Both methods are synchronized, so another thread waits instead. This check only trips
        // when onCreate, onUpgrade or onOpen call back into the helper on the same thread.
        if (initializing) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }
        boolean success = false;

        SQLiteDatabase db = null;
        try {
            initializing = true;

            if (mName == null) {
                // A null name gives an in-memory database whose contents are lost when it is
                // closed.
                db = SQLiteDatabase.create(null);
            } else {
                db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(mName).getPath(), factory);
            }

            int version = db.getVersion();
            // Stored version 0 means a new file and runs onCreate. Any other mismatch, lower or
            // higher, goes to onUpgrade; for example, stored 2 with version 3 calls onUpgrade(db,
            // 2, 3).
            if (version != this.version) {
                db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else {
                        onUpgrade(db, version, this.version);
                    }
                    // The version is set inside the same transaction, so a callback that throws
                    // rolls back both the schema and the version, and the next call tries again.
                    db.setVersion(this.version);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            onOpen(db);
            success = true;
            return db;
        } finally {
            initializing = false;

            // Only a fully opened database replaces the cached one. On failure the new handle is
            // closed and the old field is left unchanged.
            if (success) {
                // Close the previously opened database before replacing it
                if (database != null) {
                    try {
                        database.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                database = db;
            } else {
                if (db != null)
                    db.close();
            }
        }
    }

    public synchronized void close() {
        // As with the recursion check above, this can only fire from a callback on the
        // initialising thread.
        if (initializing)
            throw new IllegalStateException("Closed during initialization");

        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }


    public File getDatabasePath(String name) {
        // The directory is created only when external storage is mounted, but the same path is
        // returned either way.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(StoragePaths.appDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return new File(StoragePaths.appDirPath, name);
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Runs on every reopen, after any create or upgrade; it does nothing by default.
     */
    public void onOpen(SQLiteDatabase db) {
    }
}
