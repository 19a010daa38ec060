/*
 * Keeps rows of mystaticwallpaper_table, each a cid with thumbid and imgid strings, in the shared
 * AppDbHelper database. save upserts by checking exists first. Only insert then sends SlService a
 * reload command. queryAll returns an open cursor over all rows for the caller to walk and close.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.telrara.screenlocker.lock.SlService;
import com.telrara.screenlocker.utils.LogUtil;

public class StaticWallpaperDao extends ContextDao {

	public StaticWallpaperDao(Context aContext) {
		super(aContext);
	}

	public boolean insert(String cid, String thumbid, String imgid) {
		final ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("thumbid", thumbid);
		values.put("imgid", imgid);

		// A result of -1 means the insert failed and gives false. The reload command is sent
		// either way.
		final long ret = AppDbHelper.getInstance(mContext).getWritableDatabase()
				.insert("mystaticwallpaper_table", null, values);
		final boolean result = ret != -1;
		SlService.sendReloadDataCommand(mContext);
		return result;
	}

	public boolean save(String cid, String thumbid, String imgid) {
		if (exists(cid)) {
			return update(cid, thumbid, imgid);
		} else {
			return insert(cid, thumbid, imgid);
		}
	}

	/**
	 * Removes every row with this cid and returns true when at least one went; no reload command
	 * is sent.
	 */
	public boolean delete(String cid) {
		return AppDbHelper.getInstance(mContext).getWritableDatabase()
				.delete("mystaticwallpaper_table", "cid=?", new String[] { cid }) > 0;
	}

	/**
	 * The cursor is not moved, so the caller starts with moveToNext and must close it. Columns
	 * come back in the order cid, thumbid, imgid.
	 */
	public Cursor queryAll() {
		return AppDbHelper.getInstance(mContext).getWritableDatabase()
				.query("mystaticwallpaper_table",
						new String[] { "cid", "thumbid", "imgid" }, null, null, null,
						null, null);
	}

	/**
	 * Runs a distinct query on cid and returns true when any row matches. Query errors are logged
	 * and give false.
	 */
	public boolean exists(String cid) {
		Cursor cursor = null;
		boolean hasData = false;
		try {
			cursor = AppDbHelper
					.getInstance(mContext)
					.getWritableDatabase()
					.query(true, "mystaticwallpaper_table",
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

	/**
	 * Rewrites all three columns of every row with this cid and returns true when at least one
	 * changed.
	 */
	public boolean update(String cid, String thumbid, String imgid) {
		final ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("thumbid", thumbid);
		values.put("imgid", imgid);
		return AppDbHelper.getInstance(mContext).getWritableDatabase()
				.update("mystaticwallpaper_table", values, "cid=?",
						new String[] { cid }) > 0;
	}
}
