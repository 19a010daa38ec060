package unnamed;

import android.content.Context;

/**
 * Plain keyed values (counters, times, urls) in the store that AppPrefs keeps.
 */
public class PreferenceHelper {

	/**
	 * Every method goes straight to AppPrefs with no cache of its own, so a key here names the
	 * same value as in PreferenceUtil.
	 */
	public static int getInt(Context context, String key, int defaultV) {
		return AppPrefs.getInt(context, key, defaultV);
	}

	public static void putInt(Context context, String key, int value) {
		AppPrefs.putInt(context, key, value);
	}

	public static long getLong(Context context, String key, long defaultV) {
		return AppPrefs.getLong(context, key, defaultV);
	}

	public static void putLong(Context context, String key, long value) {
		AppPrefs.putLong(context, key, value);
	}

	public static void putString(Context context, String key, String value) {
		AppPrefs.putString(context, key, value);
	}
}
