package unnamed;

import android.content.Context;

/**
 * Reads keyed values from the store that AppPrefs keeps.
 */
public class PreferenceUtil {

	/**
	 * Goes straight to AppPrefs, so it reads the same values as PreferenceHelper.getInt.
	 */
	public static int getInt(Context context, String key, int defaultV) {
		return AppPrefs.getInt(context, key, defaultV);
	}
}
