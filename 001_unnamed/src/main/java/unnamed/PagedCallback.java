package unnamed;

import java.util.List;

/**
 * Receives one page from PagedLoadTask on the UI thread, from onPostExecute.
 */
public interface PagedCallback {
	/**
	 * Called when we get a page of data from server.
	 * 
	 * @param images
	 *            All items of the page.
	 * @param success
	 *            Whether the request was successful.
	 */
	void onPageLoaded(List<WallpaperInfo> images, boolean success);
}
