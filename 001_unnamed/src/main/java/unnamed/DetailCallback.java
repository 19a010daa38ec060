package unnamed;

import java.util.List;

/**
 * Receives the result of a DetailLoadTask on the UI thread, from onPostExecute.
 */
public interface DetailCallback {
	/**
	 * Called when we get detail data from server.
	 * 
	 * @param images
	 *            The loaded detail entries.
	 * @param success
	 *            Whether the request was successful.
	 */
	void onDetailLoaded(List<WallpaperInfo> images, boolean success);
}
