package unnamed;

/**
 * What the device is trusted with while the user scrolls.
 */
public class SystemUtil {

    /**
     * Whether thumbnails keep decoding while a list flings. Decoding competes with the fling's
     * frames on every device this app targets, so the feed pauses its loaders instead.
     */
    public static boolean canLoadWhileFling() {
        return false;
    }
}
