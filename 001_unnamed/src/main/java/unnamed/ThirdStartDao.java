/*
 * Data access for third_start_table, a one-column table of cid strings in the database from
 * AppDbHelper. It inserts single cids, deletes all rows, and answers whether the table is empty or
 * holds a given cid. Every call asks AppDbHelper for the writable database.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.telrara.screenlocker.utils.LogUtil;

public class ThirdStartDao extends ContextDao {
    public ThirdStartDao(Context context) {
        super(context);
    }

    public long insertCid(String cid) {
        ContentValues values = new ContentValues();
        values.put("cid", cid);
        // Returns the new row id, or -1 when SQLite's insert fails.
        return AppDbHelper.getInstance(mContext).getWritableDatabase()
                .insert("third_start_table", null, values);
    }

    public boolean clearAll() {
        // True only when at least one row was deleted, so a table that was already empty gives
        // false.
        return AppDbHelper.getInstance(mContext).getWritableDatabase()
                .delete("third_start_table", null, null) > 0;
    }

    public Cursor queryCids() {
        // The caller owns the returned cursor and must close it.
        return AppDbHelper.getInstance(mContext).getWritableDatabase().query("third_start_table",
                new String[] { "cid" }, null, null, null, null, null);
    }

    public boolean isEmpty() {
        Cursor cursor = null;
        boolean isEmpty = false;
        try {
            cursor = AppDbHelper.getInstance(mContext).getWritableDatabase()
                    .query("third_start_table", new String[] { "cid" }, null,
                            null, null, null, null);
            if (cursor.getCount() > 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query counts as an empty table.
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isEmpty;
    }

    public boolean hasContent(String cid) {
        Cursor cursor = null;
        boolean hasData = false;
        try {
            // DISTINCT query with the cid bound as an argument; any first row counts as a match.
            cursor = AppDbHelper
                    .getInstance(mContext)
                    .getWritableDatabase()
                    .query(true, "third_start_table",
                            new String[] { "cid" },
                            "cid=?", new String[] { cid }, null, null,
                            null, null);
            if (cursor.moveToFirst()) {
                // has data
                hasData = true;
            } else {
                // no data
                hasData = false;
            }
            LogUtil.logInfoMessage(this, "hasContent", "hasData = " + hasData);
            return hasData;
        } catch (Exception e) {
            // On an error hasData is still false, so a failed lookup reports no match.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hasData;
    }
}
