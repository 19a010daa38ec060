package unnamed;

import android.os.Build;

/**
 * What the device is trusted with while the user scrolls.
 */
public class SystemUtil {

    /**
     * Whether thumbnails keep decoding while a list flings. From Honeycomb on, decoding in the
     * background no longer holds up the fling's frames; older devices pause their loaders instead.
     */
    public static boolean canLoadWhileFling() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
