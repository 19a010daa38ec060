package unnamed;

import java.util.List;

public interface TypeListCallback {
	/**
	 * Called when the type list has been loaded from server.
	 * 
	 * @param images
	 *            All items loaded.
	 * @param success
	 *            Whether the request was successful.
	 */
	void onTypesLoaded(List<ItemInfo> images, boolean success);
}
