package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen size: the whole panel (getScreen*) and the part apps draw in (getDisplay*), in px.
 */
public class ScreenManager {

	private static final ScreenManager INSTANCE = new ScreenManager();

	public static ScreenManager getInstance() {
		return INSTANCE;
	}

	private DisplayMetrics getRealMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm == null ? null : wm.getDefaultDisplay();
		// Without a window manager or display, falls back to the resource metrics, which can leave
		// out the system bars; getScreen* then can match getDisplay*.
		if (display == null) {
			return context.getResources().getDisplayMetrics();
		}
		// The real metrics include the bars, e.g. 1080x2340 where apps draw in 1080x2200.
		display.getRealMetrics(metrics);
		return metrics;
	}

	public int getScreenWidth(Context context) {
		return getRealMetrics(context).widthPixels;
	}

	public int getScreenHeight(Context context) {
		return getRealMetrics(context).heightPixels;
	}

	public int getDisplayWidth(Context context) {
		return DisplayUtil.getScreenWidth(context);
	}

	public int getDisplayHeight(Context context) {
		return DisplayUtil.getScreenHeight(context);
	}
}
