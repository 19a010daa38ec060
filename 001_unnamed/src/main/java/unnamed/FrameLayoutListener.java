package unnamed;

/**
 * Told the size of a ResizeFrameLayout after each layout pass.
 */
public interface FrameLayoutListener {
	/**
	 * Width and height are in pixels.
	 */
	void onLayoutSize(int width, int height);
}
