/*
 * Keeps analytics event logs in a private SharedPreferences file. Each key holds a comma-separated
 * string that addEvent grows one "id|timestamp" entry at a time, and clear wipes every key at
 * once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Date;

public class AnalysisPrefs {
	/**
	 * Uses the application context, so the same preferences file is reached whatever context is
	 * passed in.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(
				"telrara_analysis", Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key,
			String defaultValue) {
		if (null == key)
			return defaultValue;
		return prefs(context).getString(key, defaultValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences prefs = prefs(context);
		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean(key, value);
		ed.commit();
	}

	private static void appendString(Context context, String key, String value) {
		SharedPreferences prefs = prefs(context);
		SharedPreferences.Editor ed = prefs.edit();
		// When the key has no value yet, the null default becomes the text "null", so the first
		// append gives "null,a|1"; the event parser skips such "null" entries.
		String newValue = getString(context, key, null) + "," + value;
		ed.putString(key, newValue);
		ed.commit();
	}

	// stores the event as "id|timestamp" in a comma-separated list
	public static void addEvent(Context context, String key, String id) {
		if (null != id) {
			// Example: "/abc.jpg" becomes "abc" before the time in milliseconds is added.
			id = id.replace(File.separator, "").replace(".jpg", "");
			id = id + "|" + new Date().getTime();
			appendString(context, key, id);
		}
	}

	public static void clear(Context context) {
		SharedPreferences prefs = prefs(context);
		SharedPreferences.Editor ed = prefs.edit();
		ed.clear();
		ed.commit();
	}

}
