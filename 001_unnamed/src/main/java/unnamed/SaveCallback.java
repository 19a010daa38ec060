/*
 * Receives the saved image's name once the save task finishes.
 */
package unnamed;

public interface SaveCallback {
	void onImageSaved(String filePath);
}
