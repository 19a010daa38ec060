package unnamed;

/**
 * Told when a ResizeRelativeLayout shrinks or grows by more than 100 px, taken as the soft keyboard
 * coming up or going away.
 */
public interface RelativeInputListener {
	/**
	 * Neither method is called for a size change of 100 px or less.
	 */
	void onKeyboardShown();

	void onKeyboardHidden();
}
