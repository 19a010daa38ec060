/*
 * Stores and looks up rows of myinterestwallpaper_table, keyed by cid, each with an integer type,
 * in the shared AppDbHelper database. save is an upsert: exists checks for the cid, then update or
 * insert runs. Only insert sends the reload command to SlService; update and delete do not.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.telrara.screenlocker.lock.SlService;
import com.telrara.screenlocker.utils.LogUtil;

public class InterestDao extends ContextDao {

	public InterestDao(Context aContext) {
		super(aContext);
	}

	public boolean insert(String cid, int type) {
		final ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("type", type);

		// The database returns -1 when the insert fails, which maps to false. The reload command
		// is sent whether or not the row went in.
		final long ret = AppDbHelper.getInstance(mContext).getWritableDatabase()
				.insert("myinterestwallpaper_table", null, values);
		final boolean result = ret != -1;
		SlService.sendReloadDataCommand(mContext);
		return result;
	}

	/**
	 * Example: save("a", 2) when a row with cid "a" exists rewrites its type to 2 and returns true
	 * once at least one row changed.
	 */
	public boolean save(String cid, int type) {
		if (exists(cid)) {
			return update(cid, type);
		} else {
			return insert(cid, type);
		}
	}

	/**
	 * Removes every row with this cid and returns true when at least one was removed.
	 */
	public boolean delete(String cid) {
		return AppDbHelper.getInstance(mContext).getWritableDatabase()
				.delete("myinterestwallpaper_table", "cid=?", new String[] { cid }) > 0;
	}

	/**
	 * A query that throws is logged and reported as false.
	 */
	public boolean exists(String cid) {
		Cursor cursor = null;
		boolean hasData = false;
		try {
			cursor = AppDbHelper
					.getInstance(mContext)
					.getWritableDatabase()
					.query(true, "myinterestwallpaper_table",
							new String[] { "cid" }, "cid=?",
							new String[] { cid }, null, null, null, null);
			if (cursor.moveToFirst()) {
				hasData = true;
			} else {
				hasData = false;
			}
			LogUtil.logInfoMessage(this, "hasContent", "hasData = " + hasData);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return hasData;
	}

	// CREATE TABLE myinterestwallpaper_table (_id INTEGER PRIMARY KEY
	// AUTOINCREMENT, cid **text not null,type**);
	public boolean update(String cid, int type) {
		final ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("type", type);
		return AppDbHelper
				.getInstance(mContext)
				.getWritableDatabase()
				.update("myinterestwallpaper_table", values, "cid=?",
						new String[] { cid }) > 0;
	}
}
