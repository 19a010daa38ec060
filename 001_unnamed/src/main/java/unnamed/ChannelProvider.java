package unnamed;

import android.content.Context;

/**
 * The number the statistics report the app under: its version code.
 */
public class ChannelProvider {

	private static final ChannelProvider INSTANCE = new ChannelProvider();

	public static ChannelProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * This is the version code, so each release reports under its own number.
	 */
	public int getChannelId(Context context) {
		return AppInfoUtils.getVersionCode(context);
	}
}
