package unnamed;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.os.Build;

/**
 * Meizu's Flyme adds a smart bar below the action bar; its own method collapses it along with a
 * hidden action bar. Other systems lack the method and are left as they are.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ActionBarHelper {

	/**
	 * Looked up by reflection on every call; any failure, including a missing method, leaves the
	 * action bar unchanged.
	 */
	public static void applyHiddenState(ActionBar actionBar, boolean hidden) {
		if (actionBar == null) {
			return;
		}
		try {
			actionBar.getClass().getMethod("setActionBarViewCollapsable", boolean.class)
					.invoke(actionBar, hidden);
		} catch (Exception e) {
			// not Flyme
		}
	}
}
