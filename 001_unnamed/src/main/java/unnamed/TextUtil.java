package unnamed;

import android.text.TextUtils;

/**
 * Text checks.
 */
public class TextUtil {

	public static boolean isEmpty(CharSequence text) {
		return TextUtils.isEmpty(text);
	}
}
