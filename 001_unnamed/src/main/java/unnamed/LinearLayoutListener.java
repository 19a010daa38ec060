package unnamed;

/**
 * Told the size of a ResizeLinearLayout after each layout pass.
 */
public interface LinearLayoutListener {
	void onLayoutSize(int width, int height);
}
