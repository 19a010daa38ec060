package unnamed;

import java.util.List;

/**
 * Receives one page from PagedImageLoadTask on the UI thread, from onPostExecute.
 */
public interface PagedImageCallback {
	/**
	 * Called when we get a page of images from server.
	 * 
	 * @param images
	 *            All images of the page.
	 * @param success
	 *            Whether the request was successful.
	 */
	void onImagesLoaded(List<MarkedItem> images, boolean success);
}
