package unnamed;

/**
 * Called from ResizeFrameLayout.computeScroll on every draw pass; implementers advance their
 * scroller in updateScroll.
 */
public interface FrameScrollListener {
	void updateScroll();

	/**
	 * Implementers need only updateScroll. onScroll forwards to it unless overridden.
	 */
	default void onScroll() {
		updateScroll();
	}
}
