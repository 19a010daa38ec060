package unnamed;

/**
 * Told the size of a ResizeRelativeLayout after each layout pass.
 */
public interface RelativeLayoutListener {
	/**
	 * Both sizes are in px and come after every pass, changed or not.
	 */
	void onLayoutSize(int width, int height);
}
