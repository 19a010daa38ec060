package unnamed;

/**
 * Called from ResizeLinearLayout.computeScroll on every draw pass.
 */
public interface LinearScrollListener {
	void onScroll();
}
