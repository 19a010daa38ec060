package unnamed;

import com.telrara.screenlocker.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SharedPreferences-like store kept in one JSON file: each key maps to [type, value], so the
 * typed values read back as they were written.
 */
public class PreferenceStore {
	private static final String TAG = "PreferenceStore";
	private final File file;
	private final Map<String, Object> values = new HashMap<String, Object>();
	/**
	 * The file's time as last read or written; File.lastModified gives 0 for a missing file.
	 */
	private long loadedModified;

	PreferenceStore(File file) {
		this.file = file;
		load();
	}

	/**
	 * True while the file is unchanged since this store last read or wrote it.
	 */
	public synchronized boolean isEnabled() {
		return file.lastModified() == loadedModified;
	}

	public synchronized Map<String, ?> getAll() {
		// A copy, so callers can't change the values except through an editor.
		return new HashMap<String, Object>(values);
	}

	public synchronized String getString(String key, String defValue) {
		Object value = values.get(key);
		// A value stored under another type reads as the default: putInt("n", 3) stores an
		// Integer, so getLong("n", 7) gives 7.
		return value instanceof String ? (String) value : defValue;
	}

	public synchronized long getLong(String key, long defValue) {
		Object value = values.get(key);
		return value instanceof Long ? (Long) value : defValue;
	}

	public PreferenceEditor getEditor() {
		return new PreferenceEditor(this);
	}

	/**
	 * Clear runs before the changes, so a commit that clears and puts keeps the new puts. The file
	 * is rewritten whole; when that fails, memory keeps the changes and the result is false.
	 */
	synchronized boolean apply(boolean clear, Map<String, Object> changes) {
		if (clear) {
			values.clear();
		}
		for (Map.Entry<String, Object> change : changes.entrySet()) {
			if (change.getValue() == null) {
				values.remove(change.getKey());
			} else {
				values.put(change.getKey(), change.getValue());
			}
		}
		return save();
	}

	private void load() {
		// A parse error part way through keeps the keys read before it.
		values.clear();
		loadedModified = file.lastModified();
		if (!file.exists()) {
			return;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			JSONObject json = new JSONObject(out.toString("UTF-8"));
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				JSONArray entry = json.getJSONArray(key);
				// Entries of an unknown type or with an unparsable number are dropped, not the
				// whole file.
				Object value = fromText(entry.getString(0), entry.getString(1));
				if (value != null) {
					values.put(key, value);
				}
			}
		} catch (IOException | JSONException e) {
			LogUtil.logWarn(TAG, "cannot read " + file + ": " + e);
		}
	}

	private boolean save() {
		try {
			JSONObject json = new JSONObject();
			for (Map.Entry<String, Object> entry : values.entrySet()) {
				Object value = entry.getValue();
				JSONArray pair = new JSONArray();
				// The simple class name is the type tag that fromText reads back: putInt("n", 3)
				// is written as "n":["Integer","3"].
				pair.put(value.getClass().getSimpleName());
				pair.put(String.valueOf(value));
				json.put(entry.getKey(), pair);
			}
			File parent = file.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(json.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			// Taken after the write so isEnabled stays true until something else changes the file.
			loadedModified = file.lastModified();
			return true;
		} catch (IOException | JSONException e) {
			LogUtil.logWarn(TAG, "cannot write " + file + ": " + e);
			return false;
		}
	}

	private static Object fromText(String type, String text) {
		try {
			if ("String".equals(type)) {
				return text;
			} else if ("Integer".equals(type)) {
				return Integer.valueOf(text);
			} else if ("Long".equals(type)) {
				return Long.valueOf(text);
			} else if ("Float".equals(type)) {
				return Float.valueOf(text);
			} else if ("Boolean".equals(type)) {
				return Boolean.valueOf(text);
			}
		} catch (NumberFormatException ignored) {
		}
		return null;
	}
}
