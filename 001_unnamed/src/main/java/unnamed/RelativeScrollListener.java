package unnamed;

/**
 * Called from ResizeRelativeLayout.computeScroll on every draw pass; implementers advance their
 * scroller in updateReturn.
 */
public interface RelativeScrollListener {
	void updateReturn();

	/**
	 * The default only forwards to updateReturn, so implementers need write just that one method.
	 */
	default void onScroll() {
		updateReturn();
	}
}
