/*
 * Persists string values by key in key_value_table of the shared AppDbHelper database. save
 * upserts by calling hasKey first, then update or insert. getString reads through queryByKey and
 * closes the cursor it gets back. Unlike the wallpaper DAOs, no reload command is sent after a
 * write.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.telrara.screenlocker.utils.LogUtil;

public class KeyValueDao extends ContextDao {

	public KeyValueDao(Context aContext) {
		super(aContext);
	}

	public boolean insert(String key, String value) {
		final ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", value);

		final long ret = AppDbHelper.getInstance(mContext).getWritableDatabase()
				.insert("key_value_table", null, values);

		return (ret != -1);
	}

	public boolean save(String key, String value) {
		if (hasKey(key)) {
			return update(key, value);
		} else {
			return insert(key, value);
		}
	}

	/**
	 * Returns a distinct key/value cursor positioned on the first match, or past the end when
	 * there is none; the caller must close it.
	 */
	public Cursor queryByKey(String key) {
		final Cursor cursor = AppDbHelper.getInstance(mContext).getWritableDatabase()
				.query(true, "key_value_table", new String[] { "key", "value" },
						"key=?", new String[] { key }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
		return cursor;
	}

	public boolean hasKey(String key) {
		boolean hasData = false;
		Cursor cursor = null;
		try {
			cursor = AppDbHelper.getInstance(mContext).getWritableDatabase()
					.query(true, "key_value_table", new String[] { "key" },
							"key=?", new String[] { key }, null, null, null, null);
			// moveToFirst succeeds only when at least one row has this key.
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
	 * Overwrites both columns of every row with this key and returns true when any row changed.
	 */
	public boolean update(String key, String value) {
		final ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", value);
		return AppDbHelper.getInstance(mContext).getWritableDatabase()
				.update("key_value_table", values, "key=?", new String[] { key }) > 0;
	}

	/**
	 * Returns the stored value, or null when the column is missing or the query throws. When no
	 * row matches, reading the unpositioned cursor throws. The cursor is closed in the inner
	 * finally, and the outer catch then returns null.
	 */
	public String getString(String key) {
		try {
			final Cursor cursor = queryByKey(key);
			if (cursor != null) {
				try {
					int idx = cursor.getColumnIndex("value");
					return idx >= 0 ? cursor.getString(idx) : null;
				} finally {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
