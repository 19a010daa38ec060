/*
 * Keeps wallpaper records in mywallpaper_table of the shared AppDbHelper database, one per cid,
 * with name, image id, url, preview, size, rank and description. save upserts: exists decides
 * between update and insert, and only insert sends SlService a reload command. queryAll and
 * queryByCid hand back open cursors over the same eight columns in a fixed order, which callers
 * must close.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.telrara.screenlocker.lock.SlService;
import com.telrara.screenlocker.utils.LogUtil;

public class WallpaperDao extends ContextDao {

	public WallpaperDao(Context aContext) {
		super(aContext);
	}

	/**
	 * Apart from cid and name, the table's columns carry no declared type, so size and rank are
	 * stored as the integers put here.
	 */
	public boolean insert(String cid, String name, String imgid, String url,
			String preview, int size, int rank, String desc) {
		final ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("name", name);
		values.put("imgid", imgid);
		values.put("url", url);
		values.put("preview", preview);
		values.put("size", size);
		values.put("rank", rank);
		values.put("desc", desc);

		// A result of -1 means failure and gives false. The reload command is sent even when the
		// insert fails.
		final long ret = AppDbHelper.getInstance(mContext).getWritableDatabase()
				.insert("mywallpaper_table", null, values);
		final boolean result = ret != -1;
		SlService.sendReloadDataCommand(mContext);
		return result;
	}

	public boolean save(String cid, String name, String imgid, String url,
			String preview, int size, int rank, String desc) {
		if (exists(cid)) {
			return update(cid, name, imgid, url, preview, size, rank, desc);
		} else {
			return insert(cid, name, imgid, url, preview, size, rank, desc);
		}
	}

	/**
	 * Returns true when one or more rows with this cid were removed; no reload command follows.
	 */
	public boolean delete(String cid) {
		return AppDbHelper.getInstance(mContext).getWritableDatabase()
				.delete("mywallpaper_table", "cid=?", new String[] { cid }) > 0;
	}

	/**
	 * The column order is cid, name, imgid, url, preview, size, rank, desc, so index 5 is size.
	 * The cursor starts before the first row.
	 */
	public Cursor queryAll() {
		return AppDbHelper.getInstance(mContext).getWritableDatabase()
				.query("mywallpaper_table",
						new String[] { "cid", "name", "imgid", "url","preview","size","rank","desc" }, null, null, null,
						null, null);
	}
	
	/**
	 * The distinct cursor comes back on its first match. With no match it sits past the end, so
	 * check getCount before reading.
	 */
	public Cursor queryByCid(String cid) {
		final Cursor cursor = AppDbHelper.getInstance(mContext).getWritableDatabase()
				.query(true, "mywallpaper_table", new String[] { "cid", "name", "imgid" , "url","preview","size","rank","desc"},
						"cid=?", new String[] { cid }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Returns true when any row has this cid. Query errors are logged and give false.
	 */
	public boolean exists(String cid) {
		Cursor cursor = null;
		boolean hasData = false;
		try {
			cursor = AppDbHelper
					.getInstance(mContext)
					.getWritableDatabase()
					.query(true, "mywallpaper_table",
							new String[] { "cid" }, "cid=?",
							new String[] { cid }, null, null, null, null);
			if (cursor.moveToFirst()) {
				hasData = true;
			} else {
				hasData = false;
			}
			LogUtil.logDebugMessage(this, "hasContent", "hasData = " + hasData);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return hasData;
	}

	/**
	 * Overwrites all eight columns of every row with this cid and returns true when at least one
	 * changed.
	 */
	public boolean update(String cid, String name, String imgid, String url,
			String preview, int size, int rank, String desc) {
		final ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("name", name);
		values.put("imgid", imgid);
		values.put("url", url);
		values.put("preview", preview);
		values.put("size", size);
		values.put("rank", rank);
		values.put("desc", desc);
		return AppDbHelper.getInstance(mContext).getWritableDatabase()
				.update("mywallpaper_table", values, "cid=?", new String[] { cid }) > 0;
	}

}
