package unnamed;

import java.util.List;

/**
 * The images list may be null when no response could be parsed.
 */
public interface BannerListCallback {
	/**
	 * Called when the banner list has been loaded from server.
	 * 
	 * @param images
	 *            All items loaded.
	 * @param success
	 *            Whether the request was successful.
	 */
	void onBannersLoaded(List<ItemInfo> images, boolean success);
}
