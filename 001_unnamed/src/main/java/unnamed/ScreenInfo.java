package unnamed;

import android.content.Context;

/**
 * Screen width and height in px, for the statistics.
 */
public class ScreenInfo {

	private static final ScreenInfo INSTANCE = new ScreenInfo();

	public static ScreenInfo getInstance() {
		return INSTANCE;
	}

	public int getWidth(Context context) {
		// Same source as ScreenManager.getDisplay*: the area apps draw in, not the whole panel.
		return DisplayUtil.getScreenWidth(context);
	}

	public int getHeight(Context context) {
		return DisplayUtil.getScreenHeight(context);
	}
}
