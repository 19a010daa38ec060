package com.telrara.screenlocker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * Settings shared by the app's processes: one SharedPreferences file behind a content provider.
 * Uri: content://AUTHORITY/key/type, type one of "string", "long", "boolean", "integer".
 */
public class MultiprocessPreferences extends ContentProvider {

	public static final String AUTHORITY = "com.telrara.screenlocker.preferences";

	private static final String PREFS_NAME = "multiprocess_preferences";

	private static final String COLUMN_VALUE = "value";

	public static Uri buildUri(Context context, String key, String type) {
		return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(key).appendPath(type).build();
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	private SharedPreferences getPreferences() {
		return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[]{COLUMN_VALUE});
		List<String> segments = uri.getPathSegments();
		// A Uri without both key and type gives an empty cursor, which readValue turns into the
		// caller's default.
		if (segments.size() < 2) {
			return cursor;
		}
		String key = segments.get(0);
		String type = segments.get(1);
		// getAll() tells a missing key apart from a stored value; a missing key gives an empty
		// cursor, not a null row.
		Map<String, ?> all = getPreferences().getAll();
		if (!all.containsKey(key)) {
			return cursor;
		}
		Object value = all.get(key);
		// Booleans go out as 1 or 0 so readValue(cursor, boolean) can read them with getInt.
		if (value instanceof Boolean) {
			value = ((Boolean) value) ? 1 : 0;
		}
		// With type "string" any stored value goes out as its text, e.g. a long 42 becomes "42".
		// Other types pass the stored object through for the cursor getter to convert.
		if ("string".equals(type) && value != null) {
			value = value.toString();
		}
		cursor.addRow(new Object[]{value});
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (values == null) {
			return null;
		}
		SharedPreferences.Editor editor = getPreferences().edit();
		// Each entry is written with the SharedPreferences type matching its Java type. A null
		// value removes the key, and any other type is stored as its toString().
		for (Map.Entry<String, Object> entry : values.valueSet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			if (value == null) {
				editor.remove(key);
			} else if (value instanceof String) {
				editor.putString(key, (String) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else {
				editor.putString(key, value.toString());
			}
		}
		// commit() finishes the write before observers are notified.
		editor.commit();
		getContext().getContentResolver().notifyChange(uri, null);
		return uri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		List<String> segments = uri.getPathSegments();
		if (segments.isEmpty()) {
			return 0;
		}
		// Only the key segment is used; the type, selection and arguments are ignored. It reports
		// 1 whether or not the key existed.
		getPreferences().edit().remove(segments.get(0)).commit();
		return 1;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Same as insert. The count is the number of values given, 0 for null.
		insert(uri, values);
		return values == null ? 0 : values.size();
	}

	/**
	 * True only for a cursor with a first row whose value is not null. moveToFirst also positions
	 * the cursor for the getter.
	 */
	private static boolean hasValue(Cursor cursor) {
		return cursor != null && cursor.moveToFirst() && !cursor.isNull(0);
	}

	private static void close(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Every readValue closes the cursor, even if reading throws, so callers must not use it
	 * afterwards. A null or empty cursor gives the default.
	 */
	public static String readValue(Cursor cursor, String defaultV) {
		try {
			return hasValue(cursor) ? cursor.getString(0) : defaultV;
		} finally {
			close(cursor);
		}
	}

	public static long readValue(Cursor cursor, long defaultV) {
		try {
			return hasValue(cursor) ? cursor.getLong(0) : defaultV;
		} finally {
			close(cursor);
		}
	}

	public static boolean readValue(Cursor cursor, boolean defaultV) {
		try {
			return hasValue(cursor) ? cursor.getInt(0) != 0 : defaultV;
		} finally {
			close(cursor);
		}
	}

	public static int readValue(Cursor cursor, int defaultV) {
		try {
			return hasValue(cursor) ? cursor.getInt(0) : defaultV;
		} finally {
			close(cursor);
		}
	}
}
