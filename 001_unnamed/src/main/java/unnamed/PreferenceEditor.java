package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects changes for a PreferenceStore, as SharedPreferences.Editor does: commit applies a clear
 * first, then the puts (a null string removes its key), writes the file and starts empty again.
 */
public class PreferenceEditor {
	/**
	 * The store that commit writes to; every editor from getEditor targets the same store.
	 */
	private final PreferenceStore store;
	private final Map<String, Object> changes = new HashMap<String, Object>();
	private boolean clear;

	PreferenceEditor(PreferenceStore store) {
		this.store = store;
	}

	public PreferenceEditor putString(String key, String value) {
		// A later put of the same key replaces the earlier one, so only the last value reaches
		// commit.
		changes.put(key, value);
		return this;
	}

	public PreferenceEditor putInt(String key, int value) {
		changes.put(key, value);
		return this;
	}

	public PreferenceEditor putLong(String key, long value) {
		changes.put(key, value);
		return this;
	}

	public PreferenceEditor putFloat(String key, float value) {
		changes.put(key, value);
		return this;
	}

	public PreferenceEditor putBoolean(String key, boolean value) {
		changes.put(key, value);
		return this;
	}

	public PreferenceEditor clear() {
		clear = true;
		return this;
	}

	public boolean commit() {
		// The map is copied because this editor empties its own right after.
		boolean result = store.apply(clear, new HashMap<String, Object>(changes));
		clear = false;
		// The editor is reusable: after commit it holds no changes and no pending clear, even when
		// the write failed.
		changes.clear();
		return result;
	}
}
