package unnamed;

/**
 * A FrameScrollListener whose work is done in onComputeScroll.
 */
public interface ComputeScrollCallback extends FrameScrollListener {
	void onComputeScroll();

	/**
	 * Implementers need only onComputeScroll; updateScroll forwards to it.
	 */
	default void updateScroll() {
		onComputeScroll();
	}
}
